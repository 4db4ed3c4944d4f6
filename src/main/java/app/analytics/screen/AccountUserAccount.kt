/*
 * Fixed screen tag by default; callers may pass another screenName.
 */
package app.analytics.screen

data class AccountUserAccount(
    override val screenName: String = "analytics_screen_account_user_account"
): AnalyticsScreen()
