/*
 * Coroutine context wrapper that pairs a throwable with an existing context. Lookups and folds see
 * exactly the wrapped context's elements, since cause adds no element of its own and is reachable
 * only through the public field.
 */
package app.flow;

import coroutines.CoroutineContext;

import functions.Function2;

// Delegates every operation to the wrapped context and carries the given throwable.
public final class ThrowingContext implements CoroutineContext {
    private final CoroutineContext delegate;
    public final Throwable cause;

    public ThrowingContext(Throwable cause, CoroutineContext delegate) {
        this.delegate = delegate;
        this.cause = cause;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // The delegate's result is returned without rewrapping, so this wrapper does not carry
        // cause into the new context.
        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // As with minusKey, the combined context comes straight from the delegate, and cause is
        // not carried over.
        return delegate.plus(context);
    }
}
