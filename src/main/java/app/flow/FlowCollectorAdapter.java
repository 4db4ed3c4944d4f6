/*
 * Adapts a FlowCollectorSource to the FlowCollector interface by forwarding each emitted value
 * together with the caller's continuation, and normalising the return value.
 */
package app.flow;

import channels.FlowCollectorSource;

import core.Unit;

import coroutines.Continuation;

import flows.FlowCollector;

import intrinsics.IntrinsicsKt;

public final class FlowCollectorAdapter implements FlowCollector {
    private final FlowCollectorSource collector;

    public FlowCollectorAdapter(FlowCollectorSource collector) {
        this.collector = collector;
    }

    // Passes the suspension marker through, otherwise completes with Unit.
    @Override
    public Object emit(Object value, Continuation $completion) {
        // The caller's continuation is handed on unchanged.
        Object result = collector.emit(value, $completion);
        // Any other value the source returns is discarded, so callers only ever see the suspension
        // marker or Unit.
        return result == IntrinsicsKt.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
