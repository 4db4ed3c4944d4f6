package app.cookie.model

/**
 * The fan's cookie consent: analytics (statistics) and marketing cookies.
 */
data class CookiePrefs(
    val analytics: Boolean,
    val marketing: Boolean,
)
