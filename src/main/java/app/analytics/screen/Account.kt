package app.analytics.screen

/**
 * Data class: AccountOverview() instances compare equal because screenName defaults.
 */
data class AccountOverview(
    override val screenName: String = "analytics_screen_account_overview"
): AnalyticsScreen()
