/*
 * Turns bytes into their MD5 digest as 32 lowercase hex characters, or null if the digest cannot
 * be made.
 */
package oms.mmc.pay.wxpay;

import java.security.MessageDigest;

/**
 * MD5 hex digest, as WeChat Pay signs its requests.
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // %02x keeps leading zeros and treats bytes as unsigned, so 0x0a gives "0a" and -1
                // gives "ff": two characters per byte.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
