package app.push.deeplink

/**
 * The main screen's tabs a deep link can open, by their position in the main pager.
 */
enum class GetCountryOptions(val index: Int) {
    HOME(0),
    FIXTURES(1),
    TICKETS(2),
    SHOP(3),
}
