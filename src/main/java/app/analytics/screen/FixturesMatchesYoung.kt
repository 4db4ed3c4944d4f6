/*
 * Screen event for FixturesMatchesYoung; parameterless instances are all equal.
 */
package app.analytics.screen

data class FixturesMatchesYoung(
    override val screenName: String = "analytics_screen_fixtures_jongajax_wedstrijden"
): AnalyticsScreen()
