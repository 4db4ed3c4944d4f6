package app.flow;

import kotlinx.coroutines.flow.internal.AbortFlowException;

public abstract class AbortFlows {
    // Rethrows the exception unless it belongs to the given owner.
    public static final void checkOwner(AbortFlowException exception, final Object owner) {
        // Compared by reference, so only the exact same owner object suppresses the rethrow.
        if (exception.owner != owner) throw exception;
    }
}
