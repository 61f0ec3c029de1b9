/*
 * Names the ten-god relation of hidden stems to a day stem with NumerologyShiShenTable: either the
 * first hidden stem alone, or every hidden stem in a three-slot array whose unused slots stay
 * empty.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import oms.mmc.numerology.NumerologyShiShenTable;

/**
 * 地支藏干对日干的十神（全称）。
 */
public class YunChengCallback {

    /** 本气的十神 */
    public static String getYunChengName(Context context, int dayStem, int[] hiddenStems) {
        // hiddenStems must be non-empty, since only index 0 is read.
        return NumerologyShiShenTable.getShiShenName(context, dayStem, hiddenStems[0]);
    }

    /** 各藏干的十神，不足三个以空串补齐 */
    public static String[] getYunChengNames(Context context, int dayStem, int[] hiddenStems) {
        // More than three stems would throw ArrayIndexOutOfBoundsException.
        String[] names = {"", "", ""};
        for (int i = 0; i < hiddenStems.length; i++) {
            names[i] = NumerologyShiShenTable.getShiShenName(context, dayStem, hiddenStems[i]);
        }
        return names;
    }
}
