/*
 * Builds twelve term dates for a year as month-day labels, and looks up one of twelve names from a
 * resource array by index.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.app.eightcharacters.R;

/**
 * 节气日期与名称映射。
 */
public class SolarTermLabels {

    /**
     * Collects the terms at even indices 2 to 22 of the year, eleven in all, and then index 0 of
     * the next year, giving twelve entries in order. index must be 0 to 11, and entry 11 belongs
     * to year + 1. The loop variable hour is the term index passed to getTermCalendar.
     */
    public static String getSolarTermDate(int year, int index) {
        List<Calendar> terms = new ArrayList<Calendar>();
        for (int hour = 2; hour < 24; hour++) {
            // 只取偶数序号的节气
            if (hour == 2) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 4) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 6) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 8) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 10) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 12) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 14) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 16) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 18) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 20) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
            if (hour == 22) terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year, hour));
        }
        terms.add(oms.mmc.numerology.SolarTerms.getTermCalendar(year + 1, 0));
        String[] festivalDates = new String[12];
        for (int i = 0; i < terms.size(); i++) {
            // Calendar.MONTH is zero-based, hence the +1 before 月.
            String date = (terms.get(i).get(Calendar.MONTH) + 1) + "月";
            date += terms.get(i).get(Calendar.DAY_OF_MONTH) + "日";
            festivalDates[i] = date;
        }
        return festivalDates[index];
    }

    /**
     * index must fall within R.array.oms_mmc_12_jie, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static String getJieName(Context context, int index) {
        String[] names = context.getResources().getStringArray(R.array.oms_mmc_12_jie);
        return names[index];
    }
}
