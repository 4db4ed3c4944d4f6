/*
 * Screen event paired with FixturesStandings; equal when screenNames match.
 */
package app.analytics.screen

data class FixturesStandingsWomen(
    override val screenName: String = "analytics_screen_fixtures_ajaxvrouwen_standen"
): AnalyticsScreen()
