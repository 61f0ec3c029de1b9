/*
 * Decrypts Base64 text with AES in CBC mode without padding, returning the trimmed plaintext or
 * null on any failure.
 */
package app.fennolix;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String decryptAes(String str, String key, String iv) {
        try {
            byte[] ValByte = android.util.Base64.decode(str, android.util.Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Key and IV bytes use the platform default charset; the key must be 16, 24 or 32
            // bytes and the IV 16, or init throws and null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // Without padding, the decoded input must be a multiple of 16 bytes long.
            byte[] decrypted = cipher.doFinal(ValByte);
            // NoPadding 解密后去掉补齐的空白
            return new String(decrypted).trim();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }
}
