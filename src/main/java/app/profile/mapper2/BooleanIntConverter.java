/*
 * Converts a boolean to 1 or 0 and an Integer back to a boolean.
 */
package app.profile.mapper2;

import javax.inject.Inject;

public final class BooleanIntConverter {
    @Inject
    public BooleanIntConverter() {
    }

    public final int toInt(boolean value) {
        return value ? 1 : 0;
    }
    public final boolean toBoolean(Integer value) {
        // Null is checked first, so the unboxing never sees null; only exactly 1 gives true, so 0,
        // 2 or null all give false.
        return value != null && value == 1;
    }
}
