/*
 * Scope coroutine that decides whether a child's failure should propagate to the scope itself,
 * based on the type of the cause.
 */
package app.flow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import internal.ScopeCoroutine;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

final class ChildSafeScope extends ScopeCoroutine {
    public ChildSafeScope(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    // A child cancelled with ChildCancelledException does not cancel this scope.
    @Override
    public boolean childCancelled(Throwable cause) {
        // Short-circuit evaluation runs cancelImpl only for other causes and returns whatever
        // cancelImpl reports.
        return cause instanceof ChildCancelledException || cancelImpl(cause);
    }
}
