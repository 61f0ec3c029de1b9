/*
 * Converts between Calendar and the library in both directions. Solar to lunar keeps the time of
 * day. Lunar to solar maps the + 12 leap encoding and clamps the day.
 */
package oms.mmc.numerology;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * 公历与农历互换，交给 cn.6tail:lunar。
 */
public class LunarConverter {

    public static Lunar solarToLunar(Calendar solar) {
        // Calendar months start at 0, so 1 is added for the library.
        return new Lunar(Solar.fromYmdHms(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1,
                solar.get(Calendar.DAY_OF_MONTH), solar.get(Calendar.HOUR_OF_DAY),
                solar.get(Calendar.MINUTE), solar.get(Calendar.SECOND)).getLunar());
    }

    /**
     * @param lunarMonth 1~12，闰月为月份 + 12
     * @param lunarDay   超过该月天数时取该月最后一天
     */
    public static Calendar lunarToSolar(int lunarYear, int lunarMonth, int lunarDay) {
        // Leap months go back to the library's negative form; e.g. 16 becomes 12 - 16 = -4.
        int month = lunarMonth > 12 ? 12 - lunarMonth : lunarMonth;
        int days = LunarMonth.fromYm(lunarYear, month).getDayCount();
        // The day is clamped to the month's length; e.g. day 30 in a 29-day month becomes 29.
        return Lunar.toCalendar(com.nlf.calendar.Lunar.fromYmd(lunarYear, month,
                Math.min(lunarDay, days)).getSolar());
    }
}
