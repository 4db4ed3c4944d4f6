/*
 * Standings-screen event; every default instance carries the same screenName.
 */
package app.analytics.screen

data class FixturesStandings(
    override val screenName: String = "analytics_screen_fixtures_ajax1_standen"
): AnalyticsScreen()
