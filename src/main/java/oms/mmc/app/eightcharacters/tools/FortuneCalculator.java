/*
 * Turns a person's Lunar chart and the current date into a daily fortune score and a matching
 * text. getTodayFortuneScore maps the FortuneScorer index to a gan and finds how that gan and
 * today's day gan relate to the chart's day gan through geLei. It then reads xiYongLieBiao at that
 * pair, adds a lunar-day offset and caps the result at 100. getFortuneText sorts that score into a
 * band by descending thresholds and renders the band's entry from a string array. getFortuneScore
 * hands a separate, sex-dependent scoring to LuckScoreCalculator.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.provider.MarkupRenderer;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;

public class FortuneCalculator {
    public static final Calendar baseDate = new GregorianCalendar(1901, 0, 1);
    private static final int[] zhuxing = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Band thresholds in descending order. getFortuneText picks the first one not above the score,
     * and that position selects the text entry.
     */
    private static final int[] shiziClass = new int[]{95, 90, 85, 80, 75, 70, 55, 50};
    private static final int[] yuefenParity = new int[]{0, 0, 1, 1, 0, 0, 1, 0, 1, 1, 0, 1};
    /**
     * Indexed [chart day gan][other gan]; the value picks a row or column of xiYongLieBiao. Both
     * indices must be 0 to 9.
     */
    static final int[][] geLei = new int[][]{
            {0, 1, 3, 2, 5, 4, 7, 6, 9, 8},
            {1, 0, 2, 3, 4, 5, 6, 7, 8, 9},
            {9, 8, 0, 1, 3, 2, 5, 4, 7, 6},
            {8, 9, 1, 0, 2, 3, 4, 5, 6, 7},
            {7, 6, 9, 8, 0, 1, 3, 2, 5, 4},
            {6, 7, 8, 9, 1, 0, 2, 3, 4, 5},
            {5, 4, 7, 6, 9, 8, 0, 1, 3, 2},
            {4, 5, 6, 7, 8, 9, 1, 0, 2, 3},
            {3, 2, 5, 4, 7, 6, 9, 8, 0, 1},
            {2, 3, 4, 5, 6, 7, 8, 9, 1, 0}
    };
    /**
     * Indexed [relation of the chosen gan][relation of today's day gan]; gives the base score
     * before the lunar-day offset.
     */
    private static int[][] xiYongLieBiao = new int[][]{
            {85, 50, 85, 95, 85, 55, 75, 50, 95, 50},
            {85, 50, 55, 95, 50, 50, 75, 75, 85, 50},
            {85, 75, 50, 90, 80, 95, 55, 55, 90, 75},
            {90, 70, 80, 95, 95, 95, 90, 50, 95, 50},
            {95, 85, 75, 95, 95, 85, 95, 90, 95, 75},
            {85, 50, 90, 95, 90, 95, 80, 85, 95, 55},
            {95, 85, 50, 95, 95, 95, 90, 55, 95, 55},
            {85, 80, 50, 80, 95, 80, 50, 50, 95, 80},
            {90, 90, 50, 95, 55, 90, 95, 95, 85, 85},
            {85, 50, 55, 55, 98, 95, 80, 50, 80, 55}
    };
    private static final int[][] gZiGan = new int[][]{
            {1, 1, 4, 4, 5, 5, 3, 3, 2, 2},
            {3, 3, 2, 2, 1, 1, 5, 5, 4, 4}
    };
    private static final int[] xizhuGX = new int[]{1, 1, 2, 2, 5, 5, 4, 4, 3, 3};
    private static final int[] xizhuGX1 = new int[]{2, 2, 1, 1, 4, 4, 5, 5, 3, 3};

    private static int[][] getCurrentPillars() {
        int todayG[] = new int[4];
        Lunar today = getCurrentLunar();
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

    private static Lunar getCurrentLunar() {
        return oms.mmc.numerology.LunarConverter.solarToLunar(Calendar.getInstance());
    }

    private static int computeRawScore(Context context, Lunar lunar) {
        FortuneScorer scorer = new FortuneScorer(lunar, context);
        return scorer.getXiYongIndex();
    }

    /**
     * Example: chart day gan 3 with FortuneScorer index 2 maps to xiYong 4, so xiYongGan = 1 + 8 =
     * 9 and geLei[3][9] = 7. Today's day gan 0 gives geLei[3][0] = 8. xiYongLieBiao[7][8] = 95,
     * and on lunar day 14 the offset of 4 makes 99.
     */
    public static int getTodayFortuneScore(Context context, Lunar lunar) {
        int score = computeRawScore(context, lunar);
        getCurrentPillars();
        int dayGan = Lunar.getTianGanIndex(getCurrentLunar().getCyclicalDay());
        int lifeGan = Lunar.getTianGanIndex(lunar.getCyclicalDay());
        int xiYong = 3;
        // Index 1 and any value other than 0, 2, 3 or 4 all map to 0, which keeps xiYong within 0
        // to 4.
        if (score == 0) xiYong = 3;
        else if (score == 1) xiYong = 0;
        else if (score == 2) xiYong = 4;
        else if (score == 3) xiYong = 1;
        else if (score == 4) xiYong = 2;
        else xiYong = 0;

        // Keeps the parity of the chart gan and moves two places per xiYong step; with xiYong at
        // most 4 the result stays within 0 to 9.
        int xiYongGan = lifeGan % 2 + 2 * xiYong;
        int userShiShenId = geLei[lifeGan][xiYongGan];
        int todayShiShenId = geLei[lifeGan][dayGan];
        int yunShiFenShu = xiYongLieBiao[userShiShenId][todayShiShenId];

        new StringBuilder().append(" xiYongGan:").append(xiYongGan)
                .append(" userShiShenId ").append(userShiShenId)
                .append(" todayShiShenId").append(todayShiShenId)
                .append(" yunShiFenShu").append(yunShiFenShu);

        // Adds 0 to 4 from today's lunar day modulo 5. The cap below handles overflow, such as 98
        // + 4 = 102 becoming 100.
        yunShiFenShu += oms.mmc.numerology.LunarConverter.solarToLunar(Calendar.getInstance()).getLunarDay() % 5;
        return yunShiFenShu > 100 ? 100 : yunShiFenShu;
    }

    public static int getFortuneScore(Lunar lunar, int sex) {
        return LuckScoreCalculator.computeLuck(lunar, sex);
    }

    /**
     * Returns null when the score is below the last threshold of 50. Example: 87 skips 95 and 90
     * and stops at 85, which is band 2; 52 lands on band 7. The string array needs at least eight
     * entries. Band 7 is rendered by MarkupRenderer and the other bands through Html.fromHtml.
     */
    public static Spanned getFortuneText(Context context, Lunar lunar) {
        Spanned ss = null;
        int score = getTodayFortuneScore(context, lunar);
        String[] yunshi = context.getResources().getStringArray(R.array.eightcharacters_yunshi_duanping);
        int shiziClass = -1;
        // The local shiziClass shadows the threshold field, so the field is reached through the
        // class name.
        for (int j = 0; j < FortuneCalculator.shiziClass.length; j++) {
            if (FortuneCalculator.shiziClass[j] <= score) {
                shiziClass = j;
                break;
            }
        }
        if (shiziClass == -1) {
            return null;
        }
        if (shiziClass == 7) {
            ss = new MarkupRenderer(context).buildSpannable(yunshi[shiziClass]);
        } else if (shiziClass == 6) {
            ss = Html.fromHtml(yunshi[shiziClass]);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(Html.fromHtml(yunshi[shiziClass]));
            ss = ssb;
        }
        return ss;
    }
}
