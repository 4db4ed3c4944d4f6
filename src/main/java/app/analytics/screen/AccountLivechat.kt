/*
 * Data class, so equality and hashing rest on screenName alone.
 */
package app.analytics.screen

data class AccountLivechat(
    override val screenName: String = "analytics_screen_account_livechat"
): AnalyticsScreen()
