/*
 * Exposes five chart values as pairs of a text and a number. The text is a ShiShenCounter percent
 * string, and the number is that string's first two characters read as an int. Year uses
 * getShiShenPercent4, month 3, day 0, hour 2 and luck 1.
 */
package oms.mmc.app.eightcharacters.tools;

/**
 * 八字数字化 — 数字为 ShiShenCounter 各项文本的前两位整数；文本为 ShiShenCounter 的原始结果。
 */
public class PillarNumbers {

    public static int getYearNumber(oms.mmc.numerology.Lunar lunar) {
        return parseLeadingInt(ShiShenCounter.getShiShenPercent4(lunar));
    }

    public static String getYearText(oms.mmc.numerology.Lunar lunar) {
        return ShiShenCounter.getShiShenPercent4(lunar);
    }

    public static int getMonthNumber(oms.mmc.numerology.Lunar lunar) {
        return parseLeadingInt(ShiShenCounter.getShiShenPercent3(lunar));
    }

    public static String getMonthText(oms.mmc.numerology.Lunar lunar) {
        return ShiShenCounter.getShiShenPercent3(lunar);
    }

    public static int getDayNumber(oms.mmc.numerology.Lunar lunar) {
        return parseLeadingInt(ShiShenCounter.getShiShenPercent0(lunar));
    }

    public static String getDayText(oms.mmc.numerology.Lunar lunar) {
        return ShiShenCounter.getShiShenPercent0(lunar);
    }

    /**
     * Any failure gives 0: null text, fewer than two characters, or characters that are not
     * digits. For example, "35…" gives 35, a one-digit text like "8%" gives 0, and "100…" gives
     * 10.
     */
    private static int parseLeadingInt(String percentText) {
        int value = 0;
        try {
            value = Integer.parseInt(percentText.substring(0, 2));
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    public static int getHourNumber(oms.mmc.numerology.Lunar lunar) {
        return parseLeadingInt(ShiShenCounter.getShiShenPercent2(lunar));
    }

    public static String getHourText(oms.mmc.numerology.Lunar lunar) {
        return ShiShenCounter.getShiShenPercent2(lunar);
    }

    public static int getLuckNumber(oms.mmc.numerology.Lunar lunar) {
        return parseLeadingInt(ShiShenCounter.getShiShenPercent1(lunar));
    }

    public static String getLuckText(oms.mmc.numerology.Lunar lunar) {
        return ShiShenCounter.getShiShenPercent1(lunar);
    }
}
