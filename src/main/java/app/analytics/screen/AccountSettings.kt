/*
 * Screen-view event; copy(screenName = ...) gives a variant with another tag.
 */
package app.analytics.screen

data class AccountSettings(
    override val screenName: String = "analytics_screen_account_settings"
): AnalyticsScreen()
