/*
 * Screen-view event whose default screenName makes all no-argument instances equal.
 */
package app.analytics.screen

data class AccountInterests(
    override val screenName: String = "analytics_screen_account_interests"
): AnalyticsScreen()
