/*
 * Judges the day master strong or weak by counting how many stems support the day stem. The count
 * covers the three other pillar stems and every hidden stem of all four branches. The verdict
 * picks entry 1 (strong) or 0 (weak) of numerology_rizhu, and FortuneScorer shares isStrong.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.ShiShenUtil;

/**
 * 日主旺弱：除日干外的天干与地支藏干中，比劫与印星（同我、生我）过半为旺。
 */
public class RiZhuStrengthCalculator {

    public static String getRiZhuWangRuo(Context context, Lunar lunar) {
        return context.getResources().getStringArray(R.array.numerology_rizhu)[isStrong(lunar) ? 1 : 0];
    }

    static boolean isStrong(Lunar lunar) {
        int dayGan = BaziUtils.getDayGanIndex(lunar);
        int[] stems = {BaziUtils.getYearGanIndex(lunar), BaziUtils.getMonthGanIndex(lunar),
                BaziUtils.getTimeGanIndex(lunar)};
        int[] branches = {BaziUtils.getYearZhiIndex(lunar), BaziUtils.getMonthZhiIndex(lunar),
                BaziUtils.getDayZhiIndex(lunar), BaziUtils.getTimeZhiIndex(lunar)};
        int support = 0;
        int total = 0;
        for (int stem : stems) {
            support += supports(dayGan, stem);
            total++;
        }
        for (int branch : branches) {
            for (int stem : ElementUtils.getElementIndexes(branch)) {
                support += supports(dayGan, stem);
                total++;
            }
        }
        // Strong needs strictly more than half: for example, 7 supporting stems out of 14 is weak,
        // and 8 out of 14 is strong.
        return support * 2 > total;
    }

    private static int supports(int dayGan, int stem) {
        int shiShen = ShiShenUtil.getShiShenIndex(dayGan, stem);
        // Ten-god indexes 0, 1, 8 and 9 count as support; indexes 2 to 7 don't.
        return shiShen < 2 || shiShen > 7 ? 1 : 0;
    }
}
