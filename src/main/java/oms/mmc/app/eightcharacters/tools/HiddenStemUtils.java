/*
 * Gives a day stem's ShiShenTable name for each stem hidden in a branch, in a three-slot array
 * whose unused slots stay empty; more than three stems would throw ArrayIndexOutOfBoundsException.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

/**
 * 地支藏干对日干的十神（简称），不足三个以空串补齐。
 */
public class HiddenStemUtils {

    public static String[] getHiddenStemNames(Context context, int dayStem, int[] hiddenStems) {
        String[] names = {"", "", ""};
        for (int i = 0; i < hiddenStems.length; i++) {
            names[i] = ShiShenTable.getShiShenName(context, dayStem, hiddenStems[i]);
        }
        return names;
    }
}
