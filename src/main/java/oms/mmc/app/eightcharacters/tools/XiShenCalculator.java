/*
 * Derives a stem index and a branch index from the month pillar of a Lunar date. The stem advances
 * by one and the branch by three, both wrapping around.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import oms.mmc.numerology.Lunar;

/**
 * 吉运的方向计算
 */
public class XiShenCalculator {

    /**
     * 由月柱推算喜神的索引
     * @return 喜神对应的天干索引和地支索引
     */
    public static int[] getLuckyDirectionIndexes(Context context, Lunar lunar) {
    /*月柱*/
        int gg = Lunar.getTianGanIndex(lunar.getCyclicalMonth());
        int ff = Lunar.getDiZhiIndex(lunar.getCyclicalMonth());
        // The stem moves one step forward, so 9 wraps to 0.
        int ganIndex = gg == 9 ? 0 : gg + 1;
        int zhiIndex;
        // The branch moves three steps forward modulo 12: 9 gives 0, 10 gives 1, 11 gives 2, and 4
        // gives 7.
        if (ff == 11) {
            zhiIndex = 2;
        } else {
            zhiIndex = ff == 10 ? 1 : (ff == 9 ? 0 : ff + 3);
        }

        return new int[]{ganIndex, zhiIndex};
    }
}
