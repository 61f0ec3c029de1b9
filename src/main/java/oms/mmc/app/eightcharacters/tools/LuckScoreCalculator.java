/*
 * Scores a chart against today by averaging a month, a day and a year score. computeLuck stores
 * the chart's gan and zhi indices in the static g and today's in todayG. The three score methods
 * read both through weekBranches, so calling any of them before computeLuck throws
 * NullPointerException, and every caller shares the last chart stored. Each score is a table entry
 * at today's relation index, optionally shifted by adjustScore.
 */
package oms.mmc.app.eightcharacters.tools;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;

/**
 * 运势评分计算器。
 */
public class LuckScoreCalculator {
    private static final int[][] scoreTable = new int[][]{
            {55, 50, 80, 85, 95, 90, 75, 70, 65, 60},
            {75, 70, 60, 65, 55, 50, 95, 90, 85, 80}
    };
    private static int[][] g;
    private static int[][] todayG;
    private static final int[] zhuxing_Day = new int[]{65, 60, 50, 55, 85, 80, 95, 90, 75, 70};
    /**
     * Created once at class load. getWeekDay reads its day of week, and nothing in this class
     * moves it forward.
     */
    private static Calendar calendar = Calendar.getInstance();

    /**
     * Gives relation indices for the seven days of a Monday-based week. base is today's day gan
     * minus the weekday, and adding 10 keeps the sum positive since base can be as low as -6.
     * Entry getWeekDay() lands on today's day gan.
     */
    private static int[] weekBranches() {
        int base = todayG[0][2] - getWeekDay();
        int[] branches = new int[7];
        for (int i = 0; i < 7; i++) {
            int t = (i + base + 10) % 10;
            branches[i] = oms.mmc.numerology.ShiShenUtil.getShiShenIndex(g[0][2], t);
        }
        return branches;
    }

    private static int[][] getTodayGZ() {
        int todayG[] = new int[4];
        Lunar today = getToday();
        todayG[0] = today.getCyclicalYear();
        todayG[1] = today.getCyclicalMonth();
        todayG[2] = today.getCyclicalDay();
        todayG[3] = today.getCyclicalTime();
        int[][] g = new int[2][4];
        for (int i = 0; i < 4; i++) {
            g[0][i] = Lunar.getTianGanIndex(todayG[i]);
            g[1][i] = Lunar.getDiZhiIndex(todayG[i]);
        }
        return g;
    }

    private static Lunar getToday() {
        return oms.mmc.numerology.LunarConverter.solarToLunar(Calendar.getInstance());
    }

    private static int[][] getG(Lunar lunar) {
        int[] cla = new int[]{lunar.getCyclicalYear(), lunar.getCyclicalMonth(), lunar.getCyclicalDay(),
                lunar.getCyclicalTime()};
        int g[][] = new int[2][4];
        for (int i = 0; i < 4; i++) {
            g[0][i] = Lunar.getTianGanIndex(cla[i]);
            g[1][i] = Lunar.getDiZhiIndex(cla[i]);
        }
        return g;
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so adding 5 modulo 7 turns Monday into 0
     * and Sunday into 6.
     */
    public static int getWeekDay() {
        int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return day;
    }

    // 按当前农历日对分数做上下浮动
    private static int adjustScore(int score, int type) {
        int lunarDay = Lunar.getInstance().getLunarDay();
        int lunarDay_m5 = lunarDay % 5;
        int lunarDay_m10 = lunarDay % 10;
        int lunarDay_m2 = lunarDay % 2;
        // Example: lunar day 17 gives 2 for modulo 5, an odd day and 7 for modulo 10, so type 1
        // adds 2, type 2 subtracts 2 and type 3 subtracts 2. Any other type returns the score
        // unchanged.
        if (type == 1) {
            if (lunarDay_m2 == 1) score += lunarDay_m5;
            else score -= lunarDay_m5;
        } else if (type == 2) {
            if (lunarDay_m2 != 1) score += lunarDay_m5;
            else score -= lunarDay_m5;
        } else if (type == 3) {
            if (lunarDay_m10 < 5) score += lunarDay_m5;
            else score -= lunarDay_m5;
        }
        return score;
    }

    /**
     * Values of sex above 1 are clamped to 1. Integer division truncates, for example (60 + 72 +
     * 81) / 3 = 71.
     */
    public static int computeLuck(Lunar lunar, int sex) {
        g = getG(lunar);
        todayG = getTodayGZ();
        sex = sex > 1 ? 1 : sex;
        int monthScore = getMonthScore(1);
        int dayScore = getDayScore(1);
        int yearScore = getYearScore(sex, 1);
        int score = (monthScore + dayScore + yearScore) / 3;
        return score;
    }

    /**
     * Type 1 shifts the score with adjustScore type 3; any other type returns the raw table value.
     */
    public static int getDayScore(int type) {
        int[] branches = weekBranches();
        int score = zhuxing_Day[branches[getWeekDay()]];
        if (type == 1) {
            return adjustScore(score, 3);
        }
        return score;
    }

    /**
     * Swaps 1 and 0 to pick the scoreTable row, then clamps. Called directly, 2 reads row 1, but
     * computeLuck has already turned 2 into 1, which reads row 0.
     */
    public static int getYearScore(int sex, int type) {
        if (sex == 1) sex = 0;
        else if (sex == 0) sex = 1;
        sex = sex > 1 ? 1 : sex;
        int[] branches = weekBranches();
        int score = scoreTable[sex][branches[getWeekDay()]];
        if (type == 1) {
            score = adjustScore(score, 2);
        }
        return score;
    }

    /**
     * Type 1 shifts the score with adjustScore type 1; any other type returns the raw table value.
     */
    public static int getMonthScore(int type) {
        int[] monthScores = new int[]{55, 50, 60, 65, 95, 90, 85, 80, 75, 70};
        int[] branches = weekBranches();
        int score = monthScores[branches[getWeekDay()]];
        if (type == 1) {
            return adjustScore(score, 1);
        }
        return score;
    }
}
