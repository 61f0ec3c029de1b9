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

    private static String url(String path) {
        return (isTestUrl() ? "http://sandbox-pay.example" : "https://pay.example") + path;
    }

    /** The legacy pay server's app key is not part of this app's sources. */
    public static String getAppKey() {
        return "";
    }

    public static String getGoodInfoUrl() {
        return url("/pay/v1/legacy/goods");
    }

    public static String getOnlineGoodInfoUrl() {
        return url("/pay/v1/legacy/online-goods");
    }

    public static String getCheckOrderUrl(boolean isWxV3) {
        return url(isWxV3 ? "/pay/v1/legacy/wx3/check" : "/pay/v1/legacy/wx/check");
    }

    public static String getPrizeOverUrl() {
        return url("/pay/v1/legacy/prizes/use");
    }

    public static String getPrizeListUrl() {
        return url("/pay/v1/legacy/prizes");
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
