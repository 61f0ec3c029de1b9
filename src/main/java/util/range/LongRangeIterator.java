/*
 * Iterates a long arithmetic progression from start toward end by step, the same way as
 * IntRangeIterator: the last reachable value is computed up front and nextLong stops on it.
 */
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

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        // Empty when a positive step starts past end or a non-positive one starts below end.
        this.nextAvailable = step > 0L ? start <= end : start >= end;
        // A zero step skips lastElement, where floorMod by zero would throw.
        this.end = nextAvailable && step != 0L ? lastElement(start, end, step) : end;
        this.next = nextAvailable ? start : end;
    }

    @Override
    public long nextLong() {
        final long next = this.next;
        // Returning end marks the iterator spent, and any further call throws
        // NoSuchElementException.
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

    private static long lastElement(long start, long end, long step) {
        // Example: (1, 8, 3) gives diff floorMod(2 - 1, 3) = 1, so the last value is 7 and the
        // sequence is 1, 4, 7.
        final long diff = Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        return end - diff;
    }

}
