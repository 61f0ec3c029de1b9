/*
 * Takes the body palace from the cn.6tail lunar library: the solar date is converted, the palace
 * text becomes a sixty-cycle index, and that index is split into stem and branch indexes; the
 * Context is unused.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;

/**
 * 身宫，交给 cn.6tail:lunar。
 */
public class ShenGongCalculator {

    /** @return 身宫的 {天干序号, 地支序号} */
    public static int[] getShenGongIndexes(Context context, Calendar solar) {
        int ganZhi = LunarUtil.getJiaZiIndex(LunarConverter.solarToLunar(solar).getEightChar().getShenGong());
        return new int[]{Lunar.getTianGanIndex(ganZhi), Lunar.getDiZhiIndex(ganZhi)};
    }
}
