/*
 * Lists relations between every pair of the four pillars' stems, and separately their branches, as
 * space-separated entries: two pillar characters followed by a name from numerology_guanxi. Each
 * method walks the six pairs (i < j) in year, month, day, hour order, and the Calendar argument is
 * not read. Both methods index the same name array: 0 for the stem and branch pairings, 1 for a
 * distance of 6, and 2 only for branches.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;

/**
 * 四柱间的干支关系：天干五合、相冲；地支六合、六冲、相害。
 */
public class GuanXiCalculator {

    public static String getTianGanGuanXiStr(Context context, Lunar lunar, Calendar solar) {
        String[] names = context.getResources().getStringArray(R.array.numerology_guanxi);
        int[] gans = {BaziUtils.getYearGanIndex(lunar), BaziUtils.getMonthGanIndex(lunar),
                BaziUtils.getDayGanIndex(lunar), BaziUtils.getTimeGanIndex(lunar)};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gans.length; i++) {
            for (int j = i + 1; j < gans.length; j++) {
                int distance = Math.abs(gans[i] - gans[j]);
                // Stems five apart give relation 0 and six apart give relation 1. For example,
                // stems 2 and 7 give 0 and stems 1 and 7 give 1; other distances add nothing.
                int relation = distance == 5 ? 0 : distance == 6 ? 1 : -1;
                if (relation >= 0) {
                    append(sb, Lunar.getTianGanString(context, gans[i])
                            + Lunar.getTianGanString(context, gans[j]) + names[relation]);
                }
            }
        }
        return sb.toString();
    }

    public static String getDiZhiGuanXiStr(Context context, Lunar lunar, Calendar solar) {
        String[] names = context.getResources().getStringArray(R.array.numerology_guanxi);
        int[] zhis = {BaziUtils.getYearZhiIndex(lunar), BaziUtils.getMonthZhiIndex(lunar),
                BaziUtils.getDayZhiIndex(lunar), BaziUtils.getTimeZhiIndex(lunar)};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < zhis.length; i++) {
            for (int j = i + 1; j < zhis.length; j++) {
                int sum = (zhis[i] + zhis[j]) % 12;
                // An odd sum can't come with a difference of 6, so at most one relation fits. For
                // example, 0 and 1 sum to 1 (relation 0), 2 and 8 differ by 6 (relation 1), and 8
                // and 11 sum to 19, which is 7 mod 12 (relation 2).
                int relation = sum == 1 ? 0 : Math.abs(zhis[i] - zhis[j]) == 6 ? 1 : sum == 7 ? 2 : -1;
                if (relation >= 0) {
                    append(sb, Lunar.getDiZhiString(context, zhis[i])
                            + Lunar.getDiZhiString(context, zhis[j]) + names[relation]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A space goes only between entries, so the text has no leading or trailing space; with no
     * relations the result is an empty string.
     */
    private static void append(StringBuilder sb, String text) {
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(text);
    }
}
