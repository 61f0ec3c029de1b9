/*
 * Splits two sets of sexagenary cycle values, a person's and a target's, into stem and branch
 * indexes through Lunar. The constructor then scores the target indexes once with ScoreCalculator
 * and stores the result. It also keeps the context and a current Calendar.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;

/**
 * 天干、地支的关系表
 */
public class GanZhiPairTable {

    private static final int tianGanTb[] = {};
    private static final int diZhiTb[] = {};
    private static final int duiChongTb[][] = {};
    private static final int sanJiaoTb[][] = {};
    private static final int sanHuiTb[][] = {};
    private static final int[] liuHeTb = {};
    private static final int[] liuCTb = {};
    private static final int sanXingTb[][] = {};
    private static final int duiChongLen[] = {};
    private static final int liuHeLen[] = {};

    private int targetIndexes[][];
    private int ganZhiIndexes[][];

    private Context context;
    private int score;
    private Calendar calendar;

    /**
     * 干支表的数据对象
     *
     * @param ganZhi 干支数据
     * @param target 对照的干支数据
     */
    public GanZhiPairTable(Context context, int[] ganZhi, int[] target) {
        calendar = Calendar.getInstance();
        this.context = context;

        // Row 0 holds stem indexes and row 1 holds branch indexes, one column per input value.
        ganZhiIndexes = new int[2][ganZhi.length];
        targetIndexes = new int[2][target.length];
        // The loop runs over ganZhi.length but also reads target[i], so target must be at least as
        // long as ganZhi, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < ganZhi.length; i++) {
            int g = Lunar.getTianGanIndex(ganZhi[i]);
            int z = Lunar.getDiZhiIndex(ganZhi[i]);
            ganZhiIndexes[0][i] = g;
            ganZhiIndexes[1][i] = z;
            int g_1 = Lunar.getTianGanIndex(target[i]);
            int z_1 = Lunar.getDiZhiIndex(target[i]);
            targetIndexes[0][i] = g_1;
            targetIndexes[1][i] = z_1;
        }
        /*分数*/
        ScoreCalculator scorer = new ScoreCalculator(targetIndexes);
        // Only targetIndexes reach the scorer; ganZhiIndexes plays no part in the score.
        score = scorer.calculate();
    }

    public class PairSlot {
    }
}
