/*
 * Registration handle that ties one provider to its key in the registry's shared map, so that
 * unregister edits the live provider list rather than a copy of it.
 */
package app.compose;

import androidx.collection.U_2;

import java.util.List;

import mp.a_2;

public final class RegistryEntry implements StateRegistry.Registration {
    final U_2 registered;
    final String key;
    final a_2 valueProvider;

    RegistryEntry(U_2 registered, String key, a_2 valueProvider) {
        this.registered = registered;
        this.key = key;
        this.valueProvider = valueProvider;
    }

    /**
     * Removes the provider; the key stays registered only while other providers remain.
     */
    @Override
    public void unregister() {
        List<a_2> values = (List<a_2>)registered.u(key);
        // List.remove drops only the first equal occurrence, so a provider registered twice under
        // this key needs two unregister calls before the key's list empties.
        if (values != null) values.remove(valueProvider);
        if (values != null && !values.isEmpty()) registered.x(key, values);
    }
}
