package app.profile.main.display

/**
 * The profile screens' page names, reported as page views. The code names no value: they are this project's choice.
 */
enum class ProfileScreenName(val stringValue: String) {
    MAIN("profile"),
    MY_ACCOUNT("account"),
    SETTINGS("settings"),
}
