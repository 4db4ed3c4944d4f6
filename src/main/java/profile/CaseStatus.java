/*
 * Status enum. Each constant carries a fixed integer from 1 to 6 in declaration order, returned by
 * getMitekValue. getEntries returns a Kotlin EnumEntries list built once.
 */
package profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaseStatus {
    NOT_VALIDATED(1),
    INCOMPLETE(2),
    COMPLETE(3),
    CASE_CREATED(4),
    MANUALLY_COMPLETED(5),
    IN_REVIEW(6);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int mitekValue;

    CaseStatus(int mitekValue) {
        this.mitekValue = mitekValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getMitekValue() {
        return this.mitekValue;
    }
}
