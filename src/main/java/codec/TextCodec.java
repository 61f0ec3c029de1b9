package codec;

import android.util.Base64;

/**
 * Base64 text codec for the server's encrypted payloads.
 */
public class TextCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
