/*
 * Folds lunar month numbers above 12 down by 12, so 15 becomes 3, while 1 to 12 pass unchanged.
 */
package oms.mmc.app.eightcharacters.tools;

import oms.mmc.numerology.Lunar;

/**
 * 农历月份工具：大于 12 的月号减去 12，统一为 1~12。
 */
public class LunarMonthUtil {

    public static int getMonthOfYear(Lunar lunar) {
        int m = lunar.getLunarMonth();
        return m > 12 ? m - 12 : m;
    }
}
