/*
 * Returns a new OrderedMap, typed as a raw Map, on each call.
 */
package runtime;

import java.util.Map;

public abstract class MapFactoryKt {

    public static final Map newMap() {
        return new OrderedMap();
    }
}
