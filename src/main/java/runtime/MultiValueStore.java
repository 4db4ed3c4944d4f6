/*
 * Store that maps each name to a list of string values, supporting single and bulk appends,
 * clearing, and read-only checks.
 */
package runtime;

import java.util.List;
import java.util.Set;

public interface MultiValueStore {

    Set entries();

    boolean isReadOnly();

    List getValues(String name);

    void clear();

    void appendAll(String name, Iterable values);

    void appendAllFrom(StringValues stringValues);

    void append(String name, String value);

    boolean isEmpty();

    Set names();
}
