package oms.mmc.numerology;

/**
 * 十神序号：0 比肩, 1 劫财, 2 食神, 3 伤官, 4 偏财, 5 正财, 6 七杀, 7 正官, 8 偏印, 9 正印。
 */
public class ShiShenUtil {

    /**
     * 天干按 甲乙木、丙丁火、戊己土、庚辛金、壬癸水 排列，正是相生的次序：
     * 与日干五行之差依次为 同我、我生、我克、克我、生我，阴阳相同取偏、相异取正。
     */
    public static int getShiShenIndex(int dayGan, int gan) {
        int relation = (gan / 2 - dayGan / 2 + 5) % 5;
        return relation * 2 + (dayGan % 2 == gan % 2 ? 0 : 1);
    }
}
