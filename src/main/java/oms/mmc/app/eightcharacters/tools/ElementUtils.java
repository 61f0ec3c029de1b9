/*
 * Maps each earthly branch index, 0 to 11, to the stem indexes hidden in it, with the main stem
 * first; each row holds one to three stems.
 */
package oms.mmc.app.eightcharacters.tools;

/**
 * 地支藏干（本气在前）。
 */
public class ElementUtils {

    private static final int[][] hiddenStems = {
            {9}, {5, 9, 7}, {0, 2, 4}, {1}, {4, 1, 9}, {2, 6, 4},
            {3, 5}, {5, 3, 1}, {6, 8, 4}, {7}, {4, 7, 3}, {8, 0}
    };

    /** @return 该地支所藏天干的序号 */
    public static int[] getElementIndexes(int branch) {
        return hiddenStems[branch];
    }
}
