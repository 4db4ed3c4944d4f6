/*
 * Singleton collector that discards every emitted value and returns Unit immediately, without
 * suspending.
 */
package app.flow;

import core.Unit;

import coroutines.Continuation;

import flows.FlowCollector;

public final class UnitCollector implements FlowCollector {
    public static final UnitCollector INSTANCE = new UnitCollector();

    private UnitCollector() {
    }

    @Override
    public Object emit(Object value, Continuation $completion) {
        return Unit.INSTANCE;
    }
}
