/*
 * Scores how evenly the five elements spread over the pillars. Each stem and branch adds one to
 * its element's count, and the score loses 10 for each count the largest element has above one and
 * 10 for each element that is absent.
 */
package oms.mmc.app.eightcharacters.tools;

import app.bazi.BaziCalculator;

/**
 * 干支五行的均衡分：八字中五行分布越匀，分数越高（满分 100）。
 */
public class ScoreCalculator {


    private final int[][] ganZhiIndexes;

    /** @param ganZhiIndexes [0] 天干序号，[1] 地支序号 */
    public ScoreCalculator(int[][] ganZhiIndexes) {
        this.ganZhiIndexes = ganZhiIndexes;
    }

    public int calculate() {
        int[] counts = new int[5];
        // Row 0's length drives the loop, so row 1 must be at least as long.
        for (int i = 0; i < ganZhiIndexes[0].length; i++) {
            counts[BaziCalculator.wuXingOrder[ganZhiIndexes[0][i]]]++;
            counts[BaziCalculator.diZhiWuXingOrder[ganZhiIndexes[1][i]]]++;
        }
        int max = 0;
        int missing = 0;
        for (int count : counts) {
            max = Math.max(max, count);
            missing += count == 0 ? 1 : 0;
        }
        // For example, counts 3, 2, 1, 1, 1 give 100 - 20 - 0 = 80, and counts 4, 4, 0, 0, 0 give
        // 100 - 30 - 30 = 40; the score never drops below 0.
        return Math.max(0, 100 - 10 * (max - 1) - 10 * missing);
    }
}
