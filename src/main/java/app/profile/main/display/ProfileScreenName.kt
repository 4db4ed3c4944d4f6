package app.profile.main.display

/**
 * The profile main screen's page name, reported as a page view. The code names no value: it is this project's choice.
 */
enum class ProfileScreenName(val stringValue: String) {
    MAIN("profile")
}
