package oms.mmc.util;

import java.util.Locale;

/** Text forms of values. */
public class FormatUtils {

    /** Seconds as "mm:ss". */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
