/*
 * Provides one eagerly created shared continuation; resuming it has no effect, so it fits wherever
 * a Continuation is required but the outcome is not used.
 */
package app.flow;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

// Continuation with an empty context that ignores its result.
final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object o) {
    }
}
