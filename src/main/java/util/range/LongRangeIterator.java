package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

/**
 * An {@link java.util.Iterator} over a sequence of {@code Long} values.
 */
public final class LongRangeIterator extends LongIterator {

    private final long end;
    private final long step;
    private boolean nextAvailable;
    private long next;

    /**
     * Empty when the step points away from end, e.g. (5, 1, 1). A zero step takes the descending
     * check.
     */
    public LongRangeIterator(long start, long end, long step) {
        this.end = end;
        this.step = step;
        this.nextAvailable = step > 0L ? start <= end : start >= end;
        this.next = nextAvailable ? start : end;
    }

    @Override
    public long nextLong() {
        final long next = this.next;
        // end is returned once and then clears nextAvailable, so end is included and the following
        // call throws.
        if (next == this.end) {
            if (!this.nextAvailable) throw new NoSuchElementException();
            this.nextAvailable = false;
        }
        else {
            this.next += this.step;
        }
        return next;
    }

    @Override
    public boolean hasNext() {
        return nextAvailable;
    }

}
