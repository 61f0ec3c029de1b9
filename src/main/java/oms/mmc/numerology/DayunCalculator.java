/*
 * Wraps the library's Yun for a Lunar and sex. All getters read one array of nine DaYun. Entry 0
 * is never read, and entries 1 to 8 give the eight steps' ages, years and cyclical indexes.
 */
package oms.mmc.numerology;

import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;

import com.nlf.calendar.util.LunarUtil;

/**
 * 起大运与八步大运（阳男阴女顺排，阴男阳女逆排；三天折一年），交给 cn.6tail:lunar。
 */
public class DayunCalculator {

    private final Yun yun;
    private final DaYun[] daYuns;

    /**
     * @param sex 0 女, 1 男
     */
    public DayunCalculator(Lunar lunar, int sex) {
        yun = lunar.getEightChar().getYun(sex);
        // The array has nine entries because index 0 is skipped and eight steps follow.
        daYuns = yun.getDaYun(9);
    }

    /** 返回起运的虚岁（岁数，不是月数），即第一步大运开始那年的岁数；方法名沿用调用者的 */
    public int getQiMonth() {
        return daYuns[1].getStartAge();
    }

    /** 返回起运时间在整年之外的月数（不是年）；方法名沿用调用者的 */
    public int getQiYear() {
        return yun.getStartMonth();
    }

    /** 八步大运各自开始的虚岁 */
    public int[] getAges() {
        int[] ages = new int[8];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = daYuns[i + 1].getStartAge();
        }
        return ages;
    }

    /** 八步大运各自开始的公历年 */
    public int[] getYears() {
        int[] years = new int[8];
        for (int i = 0; i < years.length; i++) {
            years[i] = daYuns[i + 1].getStartYear();
        }
        return years;
    }

    /** 八步大运的干支（六十甲子序） */
    public int[] getGanZhis() {
        int[] ganZhis = new int[8];
        for (int i = 0; i < ganZhis.length; i++) {
            // The step's ganzhi string maps to its sexagenary index (0 = 甲子), the same numbering
            // Lunar.getCyclical* use.
            ganZhis[i] = LunarUtil.getJiaZiIndex(daYuns[i + 1].getGanZhi());
        }
        return ganZhis;
    }
}
