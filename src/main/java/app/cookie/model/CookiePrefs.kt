package app.cookie.model

/**
 * The fan's cookie consent: analytics (statistics) and marketing cookies.
 */
data class CookiePrefs(
    val analytics: Boolean,
    val marketing: Boolean,
) {
    /** Dynamic Yield's personalisation is marketing: its tracking follows the marketing consent. */
    fun isTrackingAllowed() = marketing
}
