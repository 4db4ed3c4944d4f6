/*
 * A Provider whose real target can arrive after creation. get forwards to the current delegate,
 * and that delegate is a placeholder returning null until setDelegate installs the real provider,
 * which can happen only once. Listeners added before resolution are chained, under the object's
 * lock, into one composite listener that fires once with the new provider. Listeners added after
 * resolution are called at once. createResolved starts already resolved.
 */
package app.events;

import deferred.DeferredProvider;
import deferred.Provider;

class DelegatingProvider implements Provider, DeferredProvider {

    /**
     * Starting link of the listener chain, so the first waiting listener can wrap it without a
     * null check.
     */
    private static final Listener NO_OP_LISTENER = new Listener() {

        @Override
        public void onResolved(Provider provider) {
        }
    };
    /**
     * Sentinel compared by identity to mark the unresolved state.
     */
    private static final Provider ABSENT_PROVIDER = new Provider() {

        @Override
        public Object get() {
            return null;
        }
    };

    /**
     * Composite of every listener waiting for resolution. It is cleared to null once resolved and
     * starts as null for createResolved.
     */
    private Listener listener;
    private volatile Provider delegate;

    static DelegatingProvider createUninitialized() {
        return new DelegatingProvider(NO_OP_LISTENER, ABSENT_PROVIDER);
    }

    static DelegatingProvider createResolved(Provider provider) {
        return new DelegatingProvider(null, provider);
    }

    private DelegatingProvider(Listener listener2, Provider provider) {
        listener = listener2;
        delegate = provider;
    }

    @Override
    public void addListener(final Listener listener2) {
        // Fast path without the lock: if the volatile read already shows a resolved delegate, the
        // listener runs at once.
        Provider delegate2 = delegate;
        Provider provider = ABSENT_PROVIDER;
        if (delegate2 != provider) {
            listener2.onResolved(delegate2);
            return;
        }
        Provider resolved = null;
        synchronized (this) {
            // Re-read under the lock because setDelegate may have run between the unlocked read
            // and here.
            Provider current = delegate;
            if (current != provider) {
                resolved = current;
            } else {
                final Listener listener3 = listener;
                // Wrapping rather than replacing keeps earlier listeners, and they fire before the
                // new one in the order they were added.
                listener = new Listener() {
                    @Override
                    public void onResolved(Provider delegate) {
                        listener3.onResolved(delegate);
                        listener2.onResolved(delegate);
                    }
                };
            }
        }
        if (resolved != null) {
            // Called after the lock is released so listener code does not run while this object is
            // held.
            listener2.onResolved(resolved);
        }
    }

    void setDelegate(Provider provider) {
        Listener tmpListener;
        if (delegate == ABSENT_PROVIDER) {
            synchronized (this) {
                tmpListener = listener;
                listener = null;
                // Set inside the lock together with clearing the chain, so an addListener that
                // takes the lock afterwards sees the resolved delegate and calls its listener
                // directly.
                delegate = provider;
            }
            tmpListener.onResolved(provider);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
