/*
 * Turns a text-encoded ciphertext into plaintext: TextCodec decodes it to bytes, and AES in CBC
 * mode decrypts them with the given key and IV strings. The result is trimmed, or null once the
 * stack trace is printed when any step throws.
 */
package oms.mmc.app.eightcharacters.tools;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.TextCodec;

public class AesDecrypter {
    public static String decryptAes(String str, String key, String iv) {
        try {

            byte[] result = TextCodec.decode(str);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            byte[] raw = key.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            byte[] decryptedBytes = cipher.doFinal(result);
            // With NoPadding the output is exactly as long as the ciphertext, and trim() then
            // strips characters up to U+0020 from both ends.
            return new String(decryptedBytes).trim();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
