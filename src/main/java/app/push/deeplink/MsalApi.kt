package app.push.deeplink

/**
 * The fixtures screen's tabs a deep link can open, by their position.
 */
enum class MsalApi(val index: Int) {
    MATCHES(0),
    RESULTS(1),
    RANKINGS(2),
}
