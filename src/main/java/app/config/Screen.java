/*
 * Lists nine screens, each bound to a display string that getStringValue returns.
 */
package app.config;

public enum Screen {
    MAIN("Main"),
    DETAIL("Detail"),
    QR("QR"),
    SHOP("Shop"),
    RESELL("Resell"),
    SHARE("Share"),
    PARKING("Parking"),
    HOSPITALITY("Hospitality"),
    TOUR("Tour");

    Screen(String stringValue) {
        this.stringValue = stringValue;
    }

    public static kotlin.enums.EnumEntries<Screen> getEntries() {
        return entries;
    }

    private final String stringValue;

    public final String getStringValue() {
        return this.stringValue;
    }

    /**
     * Built once at class load from values(), so getEntries returns the constants in declaration
     * order, MAIN first.
     */
    private static final kotlin.enums.EnumEntries<Screen> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
