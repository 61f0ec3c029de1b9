/*
 * Rates each day of the current Monday-to-Sunday week for wealth. Each day's stem is counted back
 * from the cyclical day given by Lunar.getInstance(), compared with the given day stem through
 * ShiShenUtil, and looked up in wealthLevels.
 */
package oms.mmc.app.eightcharacters.tools;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.ShiShenUtil;

/**
 * 本周（周一至周日）各日日干对命主日干的财运等级 0~5：财星最高，食伤生财次之，比劫夺财最低。
 */
public class TianGanUtils {

    /** 十神序号（见 ShiShenUtil）→ 财运等级 */
    private static final int[] wealthLevels = {1, 0, 3, 3, 5, 4, 2, 2, 1, 1};

    public static int[] getWeekIndexes(int dayStem) {
        Calendar today = Calendar.getInstance();
        // Sunday (1) becomes 6 and Monday (2) becomes 0, so weekDay counts days since Monday, and
        // base is Monday's cyclical day.
        int weekDay = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int base = Lunar.getInstance().getCyclicalDay() - weekDay;
        int[] levels = new int[7];
        for (int i = 0; i < levels.length; i++) {
            // The double modulo keeps the stem in 0 to 9 even when base + i is negative.
            int stem = ((base + i) % 10 + 10) % 10;
            levels[i] = wealthLevels[ShiShenUtil.getShiShenIndex(dayStem, stem)];
        }
        return levels;
    }
}
