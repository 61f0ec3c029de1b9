package com.velviria.lib.jieyizhuanqu.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Birthdays between the app's form (yyyyMMddHHmmss) and the web pages' form (yyyy-MM-dd HH:mm).
 * Text that doesn't parse is handed on as it is.
 */
public class DateUtils {
    private static final String APP = "yyyyMMddHHmmss";
    private static final String PAGE = "yyyy-MM-dd HH:mm";

    private static String convert(String birthday, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(birthday));
        } catch (ParseException | NullPointerException e) {
            return birthday;
        }
    }

    /** The app's birthday in the page's form. */
    public static String formatBirthday(String birthday) {
        return convert(birthday, APP, PAGE);
    }

    /** The page's birthday in the app's form. */
    public static String parseBirthday(String birthday) {
        return convert(birthday, PAGE, APP);
    }
}
