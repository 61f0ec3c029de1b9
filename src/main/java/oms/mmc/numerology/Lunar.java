/*
 * Wraps a library Lunar and the EightChar taken from it once at construction. Instances come from
 * LunarConverter, since the constructor is package-private. The getters convert the library's
 * values to this class's conventions. Pillars become sexagenary indexes, solar months start at 0
 * like Calendar, and leap months become month + 12. The static helpers split an index into stem
 * and branch and look up their names in string arrays.
 */
package oms.mmc.numerology;

import android.content.Context;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;

/**
 * 农历日期及其年、月、日、时干支（六十甲子序，0 = 甲子）。历法计算交给 cn.6tail:lunar。
 * 闰月记为月份 + 12。公历月份与 Calendar.MONTH 一样从 0 起。
 */
public class Lunar {

    private final com.nlf.calendar.Lunar lunar;
    /**
     * The EightChar is taken once here, so all four cyclical getters read the same pillars.
     */
    private final EightChar eightChar;

    Lunar(com.nlf.calendar.Lunar lunar) {
        this.lunar = lunar;
        this.eightChar = lunar.getEightChar();
    }

    /** 今天（此刻）的农历 */
    public static Lunar getInstance() {
        return LunarConverter.solarToLunar(Calendar.getInstance());
    }

    com.nlf.calendar.Lunar getCalendarLunar() {
        return lunar;
    }

    public EightChar getEightChar() {
        return eightChar;
    }

    public int getCyclicalYear() {
        return LunarUtil.getJiaZiIndex(eightChar.getYear());
    }

    public int getCyclicalMonth() {
        return LunarUtil.getJiaZiIndex(eightChar.getMonth());
    }

    public int getCyclicalDay() {
        return LunarUtil.getJiaZiIndex(eightChar.getDay());
    }

    public int getCyclicalTime() {
        return LunarUtil.getJiaZiIndex(eightChar.getTime());
    }

    public int getLunarYear() {
        return lunar.getYear();
    }

    public int getLunarMonth() {
        int month = lunar.getMonth();
        // The library marks a leap month as negative; e.g. leap fourth month -4 becomes 12 - (-4)
        // = 16.
        return month < 0 ? 12 - month : month;
    }

    public int getLunarDay() {
        return lunar.getDay();
    }

    public int getSolarYear() {
        return lunar.getSolar().getYear();
    }

    public int getSolarMonth() {
        // This converts to Calendar's 0-based month; e.g. March 3 becomes 2.
        return lunar.getSolar().getMonth() - 1;
    }

    public int getSolarDay() {
        return lunar.getSolar().getDay();
    }

    public int getSolarHour() {
        return lunar.getSolar().getHour();
    }

    /** 生肖序号，子鼠 = 0 */
    public int getAnimal() {
        // The zodiac index is the year pillar's branch; e.g. 庚午, index 6, gives 6 % 12 = 6.
        return getDiZhiIndex(getCyclicalYear());
    }

    public static int getTianGanIndex(int cyclical) {
        // The stem repeats every 10 indexes; e.g. 庚午 = 6 gives stem 6, 庚.
        return cyclical % 10;
    }

    public static int getDiZhiIndex(int cyclical) {
        return cyclical % 12;
    }

    public static String getTianGanString(Context context, int index) {
        return context.getResources().getStringArray(R.array.oms_mmc_tian_gan)[index];
    }

    public static String getDiZhiString(Context context, int index) {
        return context.getResources().getStringArray(R.array.oms_mmc_di_zhi)[index];
    }

    public static String getAnimal(Context context, int index) {
        return context.getResources().getStringArray(R.array.oms_mmc_animals)[index];
    }

    /** 六十甲子的纳音五行，如 甲子 → 海中金 */
    public static String getNaYingWuXingFromCyclica(Context context, int cyclical) {
        // The key joins the stem and branch strings from the app's arrays, so those arrays must
        // spell them as the NAYIN keys do.
        return LunarUtil.NAYIN.get(getTianGanString(context, getTianGanIndex(cyclical))
                + getDiZhiString(context, getDiZhiIndex(cyclical)));
    }

    /** 农历年的干支，如 庚午 */
    public static String getLunarYearString(Context context, Lunar lunar) {
        return lunar.lunar.getYearInGanZhi();
    }

    /** 如 四月、闰四月 */
    public static String getLunarMonthString(Context context, Lunar lunar) {
        return lunar.lunar.getMonthInChinese() + "月";
    }

    /** 如 初一、廿三 */
    public static String getLunarDayString(Context context, Lunar lunar) {
        return lunar.lunar.getDayInChinese();
    }

    /** 时辰，序号为 (小时 + 1) / 2，子 = 0 与 12 */
    public static String getLunarTimeString(Context context, int index) {
        // index % 12 folds 12 back to 子. E.g. hour 23 gives (23 + 1) / 2 = 12 and then 子; hour 1
        // gives 1, 丑.
        return getDiZhiString(context, index % 12) + "时";
    }

    static Calendar toCalendar(Solar solar) {
        Calendar calendar = Calendar.getInstance();
        // clear resets all fields, including milliseconds, so only the values set below remain.
        calendar.clear();
        // The library's months start at 1 and Calendar's at 0, hence the - 1.
        calendar.set(solar.getYear(), solar.getMonth() - 1, solar.getDay(),
                solar.getHour(), solar.getMinute(), solar.getSecond());
        return calendar;
    }
}
