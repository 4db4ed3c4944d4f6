/*
 * Abstract matcher that decides whether a value matches and which continuations it selects.
 */
package app.flow;

import coroutines.Continuation;

public abstract class Selector {
    public abstract boolean matches(Object value);

    public abstract Continuation[] selectContinuations(Object value);
}
