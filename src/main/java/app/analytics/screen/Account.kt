package app.analytics.screen

/**
 * Data class: Account() instances compare equal because screenName defaults.
 */
data class Account(
    override val screenName: String = "analytics_screen_account_overview"
): AnalyticsScreen()
