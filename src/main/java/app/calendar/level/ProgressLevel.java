/*
 * Models an ordered ladder of progress levels where even ranks are unflagged, odd ranks are
 * flagged, and rank 10 has both forms. LEVELS holds them in ladder order, and its position matches
 * rank except for LEVEL_10_ALT. next and previous step along LEVELS, while precedes compares ranks
 * and uses the flag to break ties.
 */
package app.calendar.level;

public class ProgressLevel {

    public static final ProgressLevel LEVEL_0 = new ProgressLevel(0, false);
    public static final ProgressLevel LEVEL_1 = new ProgressLevel(1, true);
    public static final ProgressLevel LEVEL_2 = new ProgressLevel(2, false);
    public static final ProgressLevel LEVEL_3 = new ProgressLevel(3, true);
    public static final ProgressLevel LEVEL_4 = new ProgressLevel(4, false);
    public static final ProgressLevel LEVEL_5 = new ProgressLevel(5, true);
    public static final ProgressLevel LEVEL_6 = new ProgressLevel(6, false);
    public static final ProgressLevel LEVEL_7 = new ProgressLevel(7, true);
    public static final ProgressLevel LEVEL_8 = new ProgressLevel(8, false);
    public static final ProgressLevel LEVEL_9 = new ProgressLevel(9, true);
    public static final ProgressLevel LEVEL_10 = new ProgressLevel(10, false);
    public static final ProgressLevel LEVEL_10_ALT = new ProgressLevel(10, true);

    /**
     * Index equals rank for the first eleven entries; LEVEL_10_ALT sits at index 11, which next()
     * reaches when stepping from LEVEL_10.
     */
    public static final ProgressLevel[] LEVELS = new ProgressLevel[] {
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5,
        LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_ALT
    };

    /** rank 排序位置，区间 [0..10]*/
    public final int rank;
    public final boolean flagged;

    private ProgressLevel(int rank, boolean flagged) {
        this.rank = rank;
        this.flagged = flagged;
    }

    /** 此等级排在 that 之前。*/
    public boolean precedes(ProgressLevel that) {
        // A tie on rank counts as preceding only when this level is unflagged or is LEVEL_9:
        // LEVEL_10 precedes LEVEL_10_ALT and itself, while LEVEL_10_ALT does not precede LEVEL_10.
        return this.rank < that.rank ||
                (!this.flagged || LEVEL_9 == this) &&
                        this.rank == that.rank;
    }

    /** 下一等级。*/
    public ProgressLevel next() {
        // Only unflagged levels move forward, to LEVELS[rank + 1]: LEVEL_2 gives LEVEL_3 and
        // LEVEL_10 gives LEVEL_10_ALT, while flagged levels return themselves.
        return !this.flagged ? LEVELS[this.rank + 1] : this;
    }

    /** 前一等级。*/
    public ProgressLevel previous() {
        if (this.flagged) {
            // Finds this level's array position by identity rather than by rank, so LEVEL_10_ALT
            // at index 11 steps back to LEVEL_10 and LEVEL_3 steps back to LEVEL_2.
            ProgressLevel l = LEVELS[java.util.Arrays.asList(LEVELS).indexOf(this) - 1];
            return !l.flagged ? l : LEVEL_0;
        }
        // Unflagged levels return themselves.
        return this;
    }

}
