/*
 * Collects values from providers lazily. Providers added before the first get are kept pending,
 * and that first get creates the concurrent result set, resolves every pending provider into it
 * and discards the pending set. Providers added later are resolved immediately. get returns an
 * unmodifiable view of the live set, so later additions show through it.
 */
package app.events;

import deferred.Provider;

import j$.util.DesugarCollections;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

class SetProvider implements Provider {

    private volatile Set contributions = null;

    private volatile Set pendingContributions =  Collections.newSetFromMap(new ConcurrentHashMap());

    static SetProvider of(Collection collection) {
        Set set = (Set) collection;
        return new SetProvider(set);
    }

    SetProvider(Collection collection) {
        pendingContributions.addAll(collection);
    }

    private synchronized void drainContributions() {
        for (Provider provider : (Set<Provider>) pendingContributions) {
            contributions.add(provider.get());
        }
        pendingContributions = null;
    }

    synchronized void addContribution(Provider provider) {
        // Null contributions means get has not run yet, so the provider is stored rather than
        // called.
        if (this.contributions == null) {
            this.pendingContributions.add(provider);
        } else {
            this.contributions.add(provider.get());
        }
    }

    @Override
    public Set get() {
        Set s = contributions;
        if (s == null) {
            synchronized (this) {
                s = contributions;
                if (s == null) {
                    s = Collections.newSetFromMap(new ConcurrentHashMap());
                    // Assigned before draining because drainContributions adds its results into
                    // contributions.
                    contributions = s;
                    drainContributions();
                }
            }
        }
        return DesugarCollections.unmodifiableSet(s);
    }
}
