/*
 * Counts how the eight characters of a chart fall into five categories. It takes the four pillar
 * stems and the hidden stems of the four branches, maps each stem index through mappingTable, and
 * reports a category's share as a percentage string. Each percentage getter collects the indexes
 * once for the total, and countShiShen collects them again.
 */
package oms.mmc.app.eightcharacters.tools;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.numerology.Lunar;

/**
 * 八字天干、地支藏干的统计
 */
public class ShiShenCounter {

    /**
     * Maps the ten stem indexes onto five categories in adjacent pairs: 0 and 1 go to 1, 2 and 3
     * to 3, 4 and 5 to 4, 6 and 7 to 0, and 8 and 9 to 2.
     */
    public static final int mappingTable[] = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};

    public static final int[] reserveTable = {};

    public static String getShiShenPercent4(Lunar lunar) {
        int indexes[] = collectShiShenIndexes(lunar);
        // The share is the category count over all collected entries. For example, 3 of 12 gives
        // 0.25 and then "25.00%".
        return BirthInfoFormatter.formatPercent(countShiShen(lunar, 4), indexes.length);
    }

    public static String getShiShenPercent3(Lunar lunar) {
        int indexes[] = collectShiShenIndexes(lunar);
        return BirthInfoFormatter.formatPercent(countShiShen(lunar, 3), indexes.length);
    }

    public static String getShiShenPercent0(Lunar lunar) {
        int indexes[] = collectShiShenIndexes(lunar);
        return BirthInfoFormatter.formatPercent(countShiShen(lunar, 0), indexes.length);
    }

    public static String getShiShenPercent2(Lunar lunar) {
        int indexes[] = collectShiShenIndexes(lunar);
        return BirthInfoFormatter.formatPercent(countShiShen(lunar, 2), indexes.length);
    }

    public static String getShiShenPercent1(Lunar lunar) {
        int indexes[] = collectShiShenIndexes(lunar);
        return BirthInfoFormatter.formatPercent(countShiShen(lunar, 1), indexes.length);
    }

    /**
     * 天干地支中有几个属于指定的类别
     *
     * @param lunar
     * @param shi   类别
     * @return
     */
    public static int countShiShen(Lunar lunar, int shi) {
        // Counts the entries equal to shi, so a value outside 0–4 gives 0.
        int ss[] = collectShiShenIndexes(lunar);
        int c = 0;
        for (int i = 0; i < ss.length; i++) {
            if (shi == ss[i]) {
                c++;
            }
        }
        return c;
    }

    /**
     * 查表转换索引
     *
     * @param m 原索引
     * @return 转换后的索引
     */
    public static int mapIndex(int m) {
        // m must be 0–9, or an ArrayIndexOutOfBoundsException is thrown.
        return mappingTable[m];
    }

    /**
     * 收集年、月、日、时的天干及地支藏干转换后的索引
     */
    public static int[] collectShiShenIndexes(Lunar lunar) {
        // The list starts with the year, month, day and time stems, followed by the hidden stems
        // of each branch in the same pillar order. Its length is 4 plus the number of hidden
        // stems.
        List<Integer> shis = new ArrayList<Integer>();
        // 先判断天干
        int t1 = BaziUtils.getYearGanIndex(lunar);
        int t2 = BaziUtils.getMonthGanIndex(lunar);
        int t3 = BaziUtils.getDayGanIndex(lunar);
        int t4 = BaziUtils.getTimeGanIndex(lunar);
        shis.add(mapIndex(t1));
        shis.add(mapIndex(t2));
        shis.add(mapIndex(t3));
        shis.add(mapIndex(t4));
        // 再判断地支的
        int z1 = BaziUtils.getYearZhiIndex(lunar);
        int z2 = BaziUtils.getMonthZhiIndex(lunar);
        int z3 = BaziUtils.getDayZhiIndex(lunar);
        int z4 = BaziUtils.getTimeZhiIndex(lunar);

        // These indexes also pass through mapIndex, so they must be stem indexes 0–9.
        int zs1[] = ElementUtils.getElementIndexes(z1);
        int zs2[] = ElementUtils.getElementIndexes(z2);
        int zs3[] = ElementUtils.getElementIndexes(z3);
        int zs4[] = ElementUtils.getElementIndexes(z4);

        int z1c[] = mapAll(zs1);
        int z2c[] = mapAll(zs2);
        int z3c[] = mapAll(zs3);
        int z4c[] = mapAll(zs4);
        for (int i = 0; i < z1c.length; i++) {
            shis.add(z1c[i]);
        }
        for (int i = 0; i < z2c.length; i++) {
            shis.add(z2c[i]);
        }
        for (int i = 0; i < z3c.length; i++) {
            shis.add(z3c[i]);
        }
        for (int i = 0; i < z4c.length; i++) {
            shis.add(z4c[i]);
        }

        // Copied into a primitive array so that callers can index it directly and read its length.
        int length = shis.size();
        int r[] = new int[length];
        for (int i = 0; i < length; i++) {
            r[i] = shis.get(i);
        }

        return r;
    }

    /**
     * 逐个查表转换索引
     *
     * @param src
     * @return 转换后的索引
     */
    private static int[] mapAll(int[] src) {
        // Returns a new array of the same length, with each index mapped through mappingTable.
        int des[] = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            des[i] = mapIndex(src[i]);
        }
        return des;
    }
}
