/*
 * A package-private enum with START and then END; getEntries returns them in that order.
 */
package app.phase;

enum Phase {
    START,
    END;

    public static kotlin.enums.EnumEntries<Phase> getEntries() {
        return entries;
    }

    private static final kotlin.enums.EnumEntries<Phase> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
