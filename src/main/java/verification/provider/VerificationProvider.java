/*
 * Lists one provider constant and exposes the constants as an EnumEntries list built once from
 * values() at class load.
 */
package verification.provider;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerificationProvider {
    
    FIREBASE;

    private static final EnumEntries<VerificationProvider> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VerificationProvider> getEntries()
    {
        return $ENTRIES;
    }
}
