/*
 * Results-screen event inheriting the shared event name from AnalyticsScreen.
 */
package app.analytics.screen

data class FixturesResults(
    override val screenName: String = "analytics_screen_fixtures_ajax1_uitslagen",
): AnalyticsScreen()
