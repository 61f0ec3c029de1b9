package oms.mmc.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import oms.mmc.util.DebugFlags;

/**
 * The legacy pay server: its order endpoints and the check of its signature on order content.
 */
public class MMCKeyUtil {

    /** The pay server's public key is not part of this app's sources; without it nothing verifies. */
    private static final String SERVER_PUBLIC_KEY = "";

    public static boolean isTestUrl() {
        return DebugFlags.debug;
    }

    /** Whether sign is the server's SHA1withRSA signature of content. */
    public static boolean verify(String content, String sign) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            DebugFlags.logError("MMCKeyUtil", "verify", e);
            return false;
        }
    }
}
