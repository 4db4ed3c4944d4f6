/*
 * Walks the ints from start to last in increments of step, in either direction, and stops after
 * returning last. The last value must be reachable from start in whole steps, because iteration
 * ends only when a value equals last exactly. For example, start 1, last 7, step 3 yields 1, 4, 7.
 */
package range;

import Yo.N_2;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends N_2 {

    private final int step;
    private final int last;
    private boolean hasRemaining;
    private int nextValue;

    public IntProgressionIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;

        boolean shouldCompareFirst;
        if (step > 0) {
            shouldCompareFirst = start <= last;
        } else {
            shouldCompareFirst = start >= last;
        }

        this.hasRemaining = shouldCompareFirst;
        // For an empty progression, such as start 5, last 1, step 1, nextValue is set to last. A
        // later nextInt then reaches the last check and throws instead of returning a value.
        this.nextValue = this.hasRemaining ? start : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public int nextInt() {
        int result = this.nextValue;

        // Reaching last ends the iteration. A second call on an exhausted iterator finds the flag
        // already cleared and throws NoSuchElementException.
        if (result == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            this.nextValue = this.step + this.nextValue;
        }

        return result;
    }
}
