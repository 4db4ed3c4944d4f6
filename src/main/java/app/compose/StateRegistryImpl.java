/*
 * Keeps restored values and registered value providers in two string-keyed maps, and merges them
 * when saving. restored is built once in the constructor and is afterwards only read or passed to
 * r. registered is created on the first registerProvider call and is shared with every
 * RegistryEntry returned, and each entry removes its provider from that same map. toMap walks
 * restored first and then calls each registered provider, so a provider's non-null result replaces
 * a restored list under the same key. consumeRestored returns the head of a key's restored list
 * and passes the tail back to r.
 */
package app.compose;

import Yo.P_2;
import Yo.u_2;

import androidx.collection.U_2;
import androidx.collection.g0_2;
import androidx.collection.h0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import mp.a_2;

/**
 * Represents a in-memory {@link StateRegistry} that can be saved or restored in the future.
 */
final class StateRegistryImpl implements StateRegistry {
    /**
     * Predicate supplied as canBeSaved; toMap runs it on every non-null provider result before
     * storing that result.
     */
    private final Function1<Object, Boolean> validationBlocking;
    private final U_2 restored;
    private U_2 registered;

    public StateRegistryImpl(
            Map<String, ? extends List<?>> restored,
            Function1<Object, Boolean> canBeSaved
    ) {
        validationBlocking = canBeSaved;
        // Null or empty input leaves restored null, which toMap and consumeRestored both treat as
        // having no restored values.
        this.restored = restored == null || restored.isEmpty()
                ? null
                : StateRegistryUtils.createScatterMap(restored);
    }

    public boolean canBeSaved(Object value) {
        return validationBlocking.invoke(value);
    }

    /**
     * Collects the restored values and the current values of all registered providers.
     */
    public Map toMap() {
        g0_2 restoredLocal = this.restored;
        g0_2 registeredLocal = this.registered;
        if (restoredLocal == null && registeredLocal == null) return P_2.h();
        // The initial HashMap capacity is the sum of g() for each non-null map; a missing map adds
        // 0.
        int sizeHint = (restoredLocal != null ? restoredLocal.g() : 0) + (registeredLocal != null ? registeredLocal.g() : 0);
        Map<String, List<Object>> result = new HashMap<>(sizeHint);

        if (restoredLocal != null) {
            Object[] keys = restoredLocal.b;
            Object[] values = restoredLocal.c;
            long[] metadata = restoredLocal.a;
            // Each metadata long holds eight slot bytes; a byte below 0x80 marks an occupied slot.
            for (int i = 0, lastValidGroup = metadata.length - 2; i <= lastValidGroup; ++i) {
                long current = metadata[i];
                // stateBits is 8 when every byte of current has its top bit set and its lowest bit
                // clear; otherwise it is 8 for groups before lastValidGroup and 7 on
                // lastValidGroup itself. Example: metadata length 4 gives lastValidGroup 2, and
                // for i = 2, ~0 >>> 31 is 1, so 7 slots are read.
                int stateBits = (((~current << 7) & current & 0x8080808080808080L) == 0x8080808080808080L) ? 8 : (8 - (~(i - lastValidGroup) >>> 31));
                for (int offset = 0; offset < stateBits; ++offset) {
                    if ((current & 0xFF) < 128L) {
                        // The slot index is the group number times eight plus the byte position;
                        // for example, group 2 with offset 3 gives slot 19.
                        int entry = (i << 3) + offset;
                        String key = (String)keys[entry];
                        @SuppressWarnings("unchecked")
                        List<Object> materialized = (List<Object>)values[entry];
                        result.put(key, materialized);
                    }
                    // Moves the next slot's byte into the low eight bits for the occupancy test.
                    current >>= 8;
                }
                // Reading a group with fewer than eight slots ends the scan.
                if (stateBits != 8) break;
            }
        }
        if (registeredLocal != null) {
            Object[] keys = registeredLocal.b;
            Object[] values = registeredLocal.c;
            long[] metadata = registeredLocal.a;
            for (int i = 0, lastValidGroup = metadata.length - 2; i <= lastValidGroup; ++i) {
                long current = metadata[i];
                int stateBits = (((~current << 7) & current & 0x8080808080808080L) == 0x8080808080808080L) ? 8 : (8 - (~(i - lastValidGroup) >>> 31));
                for (int offset = 0; offset < stateBits; ++offset) {
                    if ((current & 0xFF) < 128L) {
                        int entry = (i << 3) + offset;
                        String key = (String)keys[entry];
                        @SuppressWarnings("unchecked")
                        List<a_2> valueProviders = (List<a_2>)values[entry];
                        // With one provider, a null result writes nothing, so a restored list
                        // under the same key survives. A non-null result must pass canBeSaved, or
                        // an IllegalStateException aborts the whole save.
                        if (valueProviders.size() == 1) {
                            Object temp = valueProviders.get(0).invoke();
                            if (temp != null) {
                                if (!canBeSaved(temp)) throw new IllegalStateException(SaverErrors.unsavableMessage(temp).toString());
                                result.put(key, u_2.g(temp));
                            }
                        } else {
                            int valueSize = valueProviders.size();
                            List<Object> materialized = new ArrayList<>(valueSize);
                            // With several providers, nulls stay in the list so that each result
                            // keeps its provider's registration index; for example, results a,
                            // null and b become [a, null, b].
                            for (int j = 0; j < valueSize; ++j) {
                                Object toBeSaved = valueProviders.get(j).invoke();
                                if (toBeSaved != null && !canBeSaved(toBeSaved)) {
                                    throw new IllegalStateException(SaverErrors.unsavableMessage(toBeSaved).toString());
                                }
                                materialized.add(toBeSaved);
                            }
                            result.put(key, materialized);
                        }
                    }
                    current >>= 8;
                }
                // Ends at the same point as the break above; the restored entries have already
                // been copied by then.
                if (stateBits != 8) return result;
            }
        }
        return result;
    }

    public Object consumeRestored(String key) {
        U_2 restoredLocal = this.restored;
        List<Object> consumed = restoredLocal != null ? (List<Object>)restoredLocal.u(key) : null;

        // An absent map, a missing key and an empty list all give null.
        if (consumed == null || consumed.isEmpty()) return null;
        // For a list [a, b, c], this passes [b, c] to r under the key and returns a; a one-element
        // list skips r.
        if (consumed.size() > 1 && restoredLocal != null) restoredLocal.r(key, consumed.subList(1, consumed.size()));
        return consumed.get(0);
    }

    public Registration registerProvider(String key, a_2 valueProvider) {
        // Blank keys are rejected before the map is touched, so a failed call creates nothing.
        if (StateRegistryUtils.isBlank(key)) throw new IllegalArgumentException("Registered key is empty or blank");
        // The map is created lazily, so toMap sees registered as null until the first
        // registration.
        if (registered == null) registered = h0_2.b();
        U_2 registeredLocal = registered;
        // All providers for one key share a single list in registration order, so registering the
        // same key again appends rather than replaces.
        List<a_2> previousValues = (List<a_2>)registeredLocal.e(key);
        if (previousValues == null) {
            previousValues = new ArrayList<>();
            registeredLocal.x(key, previousValues);
        }
        previousValues.add(valueProvider);
        // The entry holds this same map instance, so a later unregister edits the live registry.
        return new RegistryEntry(registeredLocal, key, valueProvider);
    }
}
