/*
 * Fixtures matches screen tag; data-class equality compares only screenName.
 */
package app.analytics.screen

data class FixturesMatches(
    override val screenName: String = "analytics_screen_fixtures_ajax1_wedstrijden",
): AnalyticsScreen()
