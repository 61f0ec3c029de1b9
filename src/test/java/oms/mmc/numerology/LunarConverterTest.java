/*
 * Checks solar-to-lunar conversion in both directions. It also checks the stem and branch of the
 * year and month pillars around a solar term, and the time of a solar term.
 */
package oms.mmc.numerology;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class LunarConverterTest {

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, hence month - 1. clear() first zeroes seconds and
        // milliseconds, so only the given fields count, in the default time zone.
        c.set(year, month - 1, day, hour, minute);
        return c;
    }

    /** 2024 年立春在 2 月 4 日 16:27：之前仍是癸卯年乙丑月，之后为甲辰年丙寅月。 */
    @Test
    public void birthJustBeforeSolarTermTakesPreviousMonthPillar() {
        // 16:00 and 17:00 fall on either side of the 16:27 term time, so only the hour separates
        // the two results.
        Lunar before = LunarConverter.solarToLunar(at(2024, 2, 4, 16, 0));
        Lunar after = LunarConverter.solarToLunar(at(2024, 2, 4, 17, 0));
        assertEquals(1, Lunar.getTianGanIndex(before.getCyclicalMonth()));  // 乙
        assertEquals(1, Lunar.getDiZhiIndex(before.getCyclicalMonth()));    // 丑
        assertEquals(9, Lunar.getTianGanIndex(before.getCyclicalYear()));   // 癸
        assertEquals(2, Lunar.getTianGanIndex(after.getCyclicalMonth()));   // 丙
        assertEquals(2, Lunar.getDiZhiIndex(after.getCyclicalMonth()));     // 寅
        assertEquals(0, Lunar.getTianGanIndex(after.getCyclicalYear()));    // 甲
    }

    /** 2020 年闰四月初一是公历 5 月 23 日，四月初一是 4 月 23 日；闰月记为 4 + 12。 */
    @Test
    public void leapMonthConvertsBothWays() {
        Calendar leap = LunarConverter.lunarToSolar(2020, 16, 1);
        assertEquals(Calendar.MAY, leap.get(Calendar.MONTH));
        assertEquals(23, leap.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, LunarConverter.lunarToSolar(2020, 4, 1).get(Calendar.DAY_OF_MONTH));
        // Converting the leap-month date back must give the encoded 16, not 4, so the leap flag
        // survives the round trip.
        Lunar back = LunarConverter.solarToLunar(at(2020, 5, 23, 8, 0));
        assertEquals(16, back.getLunarMonth());
        assertEquals(1, back.getLunarDay());
        assertEquals(2020, back.getLunarYear());
    }

    /** 二十四节气序号 2 为立春。 */
    @Test
    public void termTwoIsLiChun() {
        Calendar liChun = SolarTerms.getTermCalendar(2024, 2);
        assertEquals(Calendar.FEBRUARY, liChun.get(Calendar.MONTH));
        assertEquals(4, liChun.get(Calendar.DAY_OF_MONTH));
        // Only the hour is checked, so the 27 minutes are not tested here.
        assertEquals(16, liChun.get(Calendar.HOUR_OF_DAY));
    }
}
