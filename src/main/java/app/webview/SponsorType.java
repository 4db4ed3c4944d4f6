/*
 * Enumerates five sponsor categories; getEntries returns one cached EnumEntries list built from
 * values() at class load.
 */
package app.webview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SponsorType {
    SPONSOR,
    DY,
    BUSINESS,
    OTHER,
    FAN_SHOP;

    private static final EnumEntries<SponsorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SponsorType> getEntries() {
        return ENTRIES;
    }
}
