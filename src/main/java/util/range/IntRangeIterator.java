/*
 * Iterates an int arithmetic progression from start toward end by step, reaching end only when a
 * whole number of steps lands on it. The constructor works out the last reachable value once, so
 * nextInt stops by comparing with it instead of testing direction on each call.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Inclusive progression up to the last value that does not pass end, e.g. (1, 7, 3) yields 1, 4, 7
 * and (1, 8, 3) yields 1, 4, 7.
 */
public final class IntRangeIterator extends IntIterator {
    private final int end;
    private final int step;
    private boolean nextAvailable;
    private int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        boolean available = true;
        // A positive step with start past end, or a non-positive step with start below end, gives
        // an empty iterator.
        if (step > 0) {
            if (start > end) {
                available = false;
            }
        } else if (start < end) {
            available = false;
        }
        this.nextAvailable = available;
        // A zero step skips lastElement, where floorMod by zero would throw.
        this.end = available && step != 0 ? lastElement(start, end, step) : end;
        // When empty, next equals end, so the first nextInt call reaches the check below and
        // throws.
        this.next = (this.nextAvailable ? start : this.end);
    }

    @Override
    public int nextInt() {
        final int next = this.next;
        if (next == this.end) {
            if (!this.nextAvailable) {
                throw new NoSuchElementException();
            }
            this.nextAvailable = false;
        }
        else {
            // The add is skipped on the last element, so next never steps past end and cannot
            // overflow.
            this.next += this.step;
        }
        return next;
    }

    @Override
    public boolean hasNext() {
        return this.nextAvailable;
    }

    private static int lastElement(int start, int end, int step) {
        // floorMod takes the sign of step, so negative steps work too: (7, 2, -2) gives diff -1
        // and a last value of 3, yielding 7, 5, 3.
        final int diff = Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        return end - diff;
    }
}
