/*
 * Builds two arrays for the luck periods from DayunCalculator: each period's start year as text,
 * and its stem-and-branch label. Each method makes its own calculator from the same lunar and
 * gender, so both arrays share index order with the calculator's years and cycle values. The
 * Activity only supplies resources for the names.
 */
package oms.mmc.app.eightcharacters.tools;

import android.app.Activity;

import oms.mmc.numerology.DayunCalculator;
import oms.mmc.numerology.Lunar;

/**
 * 八步大运的起始公历年与干支名。
 */
public class LunarYearUtils {

    public static String[] getYearNumbers(Activity activity, Lunar lunar, int gender) {
        int[] years = new DayunCalculator(lunar, gender).getYears();
        String[] numbers = new String[years.length];
        for (int i = 0; i < years.length; i++) {
            numbers[i] = String.valueOf(years[i]);
        }
        return numbers;
    }

    public static String[] getYearLabels(Activity activity, Lunar lunar, int gender) {
        int[] ganZhis = new DayunCalculator(lunar, gender).getGanZhis();
        String[] labels = new String[ganZhis.length];
        for (int i = 0; i < ganZhis.length; i++) {
            // Each cycle value is split into a stem index and a branch index, and their names are
            // joined stem first, giving two characters per period.
            labels[i] = Lunar.getTianGanString(activity, Lunar.getTianGanIndex(ganZhis[i]))
                    + Lunar.getDiZhiString(activity, Lunar.getDiZhiIndex(ganZhis[i]));
        }
        return labels;
    }
}
