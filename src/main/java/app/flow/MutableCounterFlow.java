/*
 * Integer state flow built on a shared flow that is seeded with an initial value. Reads and
 * increments both lock the instance, so an increment always starts from the most recently replayed
 * value.
 */
package app.flow;

import channels.BufferOverflow;

import flows.MutableSharedFlow;
import flows.StateFlow;

final class MutableCounterFlow extends MutableSharedFlow implements StateFlow {
    public MutableCounterFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue); // initial value
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            // The replayed value is read as a Number and unboxed to an int.
            return ((Number) getLastReplayed()).intValue();
        }
    }

    public final boolean tryIncrement(int step) {
        synchronized (this) {
            // For example, a last value of 5 and a step of 2 emits 7; the method returns tryEmit's
            // result.
            return tryEmit(((Number) getLastReplayed()).intValue() + step);
        }
    }
}
