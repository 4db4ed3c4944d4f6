/*
 * Enum of four directions; getEntries returns a Kotlin EnumEntries list built once from values().
 */
package app.stories.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Direction {
    LEFT, RIGHT, UP, DOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
