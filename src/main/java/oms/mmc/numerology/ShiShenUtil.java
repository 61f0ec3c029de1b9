package oms.mmc.numerology;

/**
 * 十神序号：0 比肩, 1 劫财, 2 伤官, 3 食神, 4 正财, 5 偏财, 6 正官, 7 七杀, 8 正印, 9 偏印
 * （与 FortuneCalculator.geLei、ShiShenTable 同序）。
 */
public class ShiShenUtil {

    /**
     * 天干按 甲乙木、丙丁火、戊己土、庚辛金、壬癸水 排列，正是相生的次序：
     * 与日干五行之差依次为 同我、我生、我克、克我、生我；同我者阴阳相同为比肩，其余阴阳相异者在前。
     */
    public static int getShiShenIndex(int dayGan, int gan) {
        int relation = (gan / 2 - dayGan / 2 + 5) % 5;
        boolean samePolarity = dayGan % 2 == gan % 2;
        return relation * 2 + ((relation == 0) == samePolarity ? 0 : 1);
    }
}
