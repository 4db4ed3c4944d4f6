package display

/**
 * The profile's pages, reported to Dynamic Yield by their text.
 */
enum class AccountMenuItem(val stringValue: String) {
    MY_ACCOUNT("MyAccount"),
    SETTINGS("Settings"),
}
