/*
 * Memoizing Provider. The first get asks the wrapped provider, caches the result and drops the
 * wrapped provider. Later calls read the volatile cache without locking.
 */
package app.events;

import deferred.Provider;

public class LazyProvider implements Provider {

    private volatile Object instance = UNINITIALIZED;
    private volatile Provider delegate;

    private static final Object UNINITIALIZED = new Object();

    public LazyProvider(Provider derived) {
        delegate = derived;
    }

    @Override
    public Object get() {
        Object instance = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (instance != uninitialized) {
            return instance;
        }
        // Double-checked under the lock so that concurrent first calls invoke the wrapped provider
        // only once.
        synchronized (this) {
            instance = this.instance;
            if (instance == uninitialized) {
                instance = delegate.get();
                this.instance = instance;
                delegate = null;
            }
        }
        return instance;
    }
}
