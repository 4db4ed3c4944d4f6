package app.analytics.screen

/**
 * Two default Evbevel() instances are equal and hash alike.
 */
data class Evbevel(
    override val screenName: String = "analytics_screen_evbevel"
): AnalyticsScreen()
