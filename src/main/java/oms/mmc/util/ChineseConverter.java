package oms.mmc.util;

import android.icu.text.Transliterator;

/**
 * Converts Chinese text between simplified and traditional script, through the platform's ICU.
 */
public class ChineseConverter {

    public static String toSimplified(String text) {
        return Transliterator.getInstance("Hant-Hans").transliterate(text);
    }

    public static String toTraditional(String text) {
        return Transliterator.getInstance("Hans-Hant").transliterate(text);
    }
}
