package app.calendar.level;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ProgressLevelTest {

    /** previous() undoes next(), also for the flagged level that shares rank 10. */
    @Test
    public void previousUndoesNext() {
        assertSame(ProgressLevel.LEVEL_2, ProgressLevel.LEVEL_3.previous());
        assertSame(ProgressLevel.LEVEL_10, ProgressLevel.LEVEL_10.next().previous());
    }
}
