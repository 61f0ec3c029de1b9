/*
 * Turns a Lunar date or a solar year into stem and branch indexes. The eight pillar getters each
 * split one of Lunar's cyclical values into its stem or its branch. The year and month helpers
 * work on plain ints without a Lunar. The display helpers pass an index to BaziCalculator for
 * styled text, or look up a 十二长生 name.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.text.SpannableString;

import app.bazi.BaziCalculator;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.DayunCalculator;
import oms.mmc.numerology.Lunar;

/**
 * 八字四柱的天干、地支序号（甲 = 0，子 = 0），以及流年、流月、大运的干支。
 */
public class BaziUtils {

    public static int getYearGanIndex(Lunar lunar) {
        return Lunar.getTianGanIndex(lunar.getCyclicalYear());
    }

    public static int getYearZhiIndex(Lunar lunar) {
        return Lunar.getDiZhiIndex(lunar.getCyclicalYear());
    }

    public static int getMonthGanIndex(Lunar lunar) {
        return Lunar.getTianGanIndex(lunar.getCyclicalMonth());
    }

    public static int getMonthZhiIndex(Lunar lunar) {
        return Lunar.getDiZhiIndex(lunar.getCyclicalMonth());
    }

    public static int getDayGanIndex(Lunar lunar) {
        return Lunar.getTianGanIndex(lunar.getCyclicalDay());
    }

    public static int getDayZhiIndex(Lunar lunar) {
        return Lunar.getDiZhiIndex(lunar.getCyclicalDay());
    }

    public static int getTimeGanIndex(Lunar lunar) {
        return Lunar.getTianGanIndex(lunar.getCyclicalTime());
    }

    public static int getTimeZhiIndex(Lunar lunar) {
        return Lunar.getDiZhiIndex(lunar.getCyclicalTime());
    }

    /** 公历年的年干：1984 甲子年 */
    public static int getStemIndex(int solarYear) {
        // Adding 10 before the second modulo keeps years before 1984 non-negative. 1983 gives (-1
        // % 10 + 10) % 10 = 9, and 2021 gives 37 % 10 = 7.
        return ((solarYear - 1984) % 10 + 10) % 10;
    }

    /** 公历年的年支 */
    public static int getBranchIndex(int solarYear) {
        // Branches work the same way: 1983 gives 11, and 2021 gives 37 % 12 = 1.
        return ((solarYear - 1984) % 12 + 12) % 12;
    }

    /** 五虎遁：由年干起寅月之干，依次为寅月至丑月的月干 */
    public static int[] getLiuYueStemIndexes(int yearStem) {
        int[] stems = new int[12];
        // Year stems 甲 and 己 (0 and 5) both give 2, which is 丙. Stem 7 gives (7 % 5) * 2 + 2 = 6,
        // and the list then wraps past 9 as 6, 7, 8, 9, 0, 1 and so on.
        int first = (yearStem % 5) * 2 + 2;
        for (int i = 0; i < stems.length; i++) {
            stems[i] = (first + i) % 10;
        }
        return stems;
    }

    /** 寅月至丑月的月支 */
    public static int[] getLiuYueBranchIndexes() {
        int[] branches = new int[12];
        for (int i = 0; i < branches.length; i++) {
            // Index 0 is 寅 (2), and index 11 is 丑 (13 % 12 = 1), so these line up with the stem
            // array.
            branches[i] = (i + 2) % 12;
        }
        return branches;
    }

    /** 小运：出生当年起，[岁数, 月数] */
    public static int[][] getXiaoYunStartPairs(Context context, Lunar lunar, int gender) {
        // Returns only one pair: age 0 with the solar month plus one. The context and gender are
        // not used.
        return new int[][]{{0, lunar.getSolarMonth() + 1}};
    }

    /** 八步大运开始的 [虚岁, 起运月数] */
    public static int[][] getDayunStartPairs(Context context, Lunar lunar, int gender) {
        DayunCalculator dc = new DayunCalculator(lunar, gender);
        int[] ages = dc.getAges();
        int[][] pairs = new int[ages.length][2];
        for (int i = 0; i < ages.length; i++) {
            pairs[i][0] = ages[i];
            // One pair is made for each entry of getAges(), and every pair gets the same second
            // value, getQiYear().
            pairs[i][1] = dc.getQiYear();
        }
        return pairs;
    }

    public static SpannableString getStemSpannable(Context context, int stem) {
        return BaziCalculator.getInstance().tianGanSpannable(context, stem, false);
    }

    public static SpannableString getBranchSpannable(Context context, int branch) {
        return BaziCalculator.getInstance().diZhiSpannable(context, branch, false);
    }

    /** 日干在该地支的十二长生 */
    public static String getStemBranchText(Context context, int dayStem, int branch) {
        // dishiTable is indexed by [day stem][branch], and its value selects the name from
        // eightcharacters_dishis. Both indexes use this class's 0-based numbering.
        return context.getResources().getStringArray(R.array.eightcharacters_dishis)[
                BaziCalculator.dishiTable[dayStem][branch]];
    }
}
