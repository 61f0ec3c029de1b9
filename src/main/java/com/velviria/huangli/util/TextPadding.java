package com.velviria.huangli.util;

/** Pads a title with full-width spaces so that titles line up. */
public class TextPadding {

    public static String pad(String text, int length) {
        StringBuilder builder = new StringBuilder(text);
        while (builder.length() < length) {
            builder.append('\u3000');
        }
        return builder.toString();
    }
}
