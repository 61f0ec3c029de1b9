package oms.mmc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes an answer sent Base64-encoded, when OkGo's decode flag is on.
 */
public class ResponseDecoder {
    public static String decode(String text) {
        if (text == null) return null;
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
