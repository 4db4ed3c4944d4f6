/*
 * Screen event paired with FixturesMatchesYoung; tag fixed by default parameter.
 */
package app.analytics.screen

data class FixturesResultsYoung(
    override val screenName: String = "analytics_screen_fixtures_jongajax_uitslagen"
): AnalyticsScreen()
