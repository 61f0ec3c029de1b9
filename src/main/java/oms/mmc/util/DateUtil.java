/*
 * Formats today's date as eight digits, building a new SimpleDateFormat on each call so threads
 * share none.
 */
package oms.mmc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式工具。
 */
public class DateUtil {

    /** 今天的日期，形如 20240131 */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
