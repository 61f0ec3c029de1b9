/*
 * Looks up the name of gan's ten god against dayGan in numerology_shishen, at ShiShenUtil's index.
 */
package oms.mmc.numerology;

import android.content.Context;

import oms.mmc.app.eightcharacters.R;

/**
 * 十神全称，次序见 ShiShenUtil。
 */
public class NumerologyShiShenTable {

    public static String getShiShenName(Context context, int dayGan, int gan) {
        return context.getResources().getStringArray(R.array.numerology_shishen)[
                ShiShenUtil.getShiShenIndex(dayGan, gan)];
    }
}
