/*
 * For each branch in year, month, day and hour order, lists the spirit names it carries. Two are
 * looked up from the day stem in tianYi and wenChang, and three from the triad of the year branch
 * or of the day branch in sanHe. Names come from numerology_shensha in that order: 0 tianYi, 1
 * wenChang, 2 to 4 the sanHe columns. The Calendar is not read.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;

/**
 * 四柱地支所带的神煞：天乙贵人、文昌（查日干），驿马、桃花、华盖（查年支与日支的三合局）。
 */
public class ShenShaCalculator {

    /** 日干 → 天乙贵人所在的两个地支 */
    private static final int[][] tianYi = {
            {1, 7}, {0, 8}, {11, 9}, {11, 9}, {1, 7}, {0, 8}, {1, 7}, {2, 6}, {3, 5}, {3, 5}
    };
    /** 日干 → 文昌 */
    private static final int[] wenChang = {5, 6, 8, 9, 8, 9, 11, 0, 2, 3};
    /** 三合局（地支 % 4：申子辰 0，巳酉丑 1，寅午戌 2，亥卯未 3）→ 驿马、桃花、华盖 */
    private static final int[][] sanHe = {{2, 9, 4}, {11, 6, 1}, {8, 3, 10}, {5, 0, 7}};

    /** @return 年、月、日、时柱各自的神煞，以空格分隔 */
    public static String[] getShenShaArray(Context context, Lunar lunar, Calendar solar) {
        String[] names = context.getResources().getStringArray(R.array.numerology_shensha);
        int dayGan = BaziUtils.getDayGanIndex(lunar);
        int yearZhi = BaziUtils.getYearZhiIndex(lunar);
        int dayZhi = BaziUtils.getDayZhiIndex(lunar);
        int[] zhis = {yearZhi, BaziUtils.getMonthZhiIndex(lunar), dayZhi, BaziUtils.getTimeZhiIndex(lunar)};
        String[] result = new String[zhis.length];
        for (int i = 0; i < zhis.length; i++) {
            int zhi = zhis[i];
            StringBuilder sb = new StringBuilder();
            // Both tables are indexed by the day stem, so it must be 0 to 9.
            if (zhi == tianYi[dayGan][0] || zhi == tianYi[dayGan][1]) {
                sb.append(names[0]).append(' ');
            }
            if (zhi == wenChang[dayGan]) {
                sb.append(names[1]).append(' ');
            }
            for (int k = 0; k < 3; k++) {
                // Branch % 4 picks the triad row. For example, year branch 8 selects row 0, so
                // branches 2, 9 and 4 earn names 2, 3 and 4. A name is added once even when the
                // year and day triads both point to the branch.
                if (zhi == sanHe[yearZhi % 4][k] || zhi == sanHe[dayZhi % 4][k]) {
                    sb.append(names[2 + k]).append(' ');
                }
            }
            // trim removes the space left after the last name; a branch that carries no names gets
            // an empty string.
            result[i] = sb.toString().trim();
        }
        return result;
    }
}
