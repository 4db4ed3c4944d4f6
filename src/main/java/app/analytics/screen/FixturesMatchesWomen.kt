/*
 * Screen event paired with FixturesMatches; same event name, different screenName.
 */
package app.analytics.screen

data class FixturesMatchesWomen(
    override val screenName: String = "analytics_screen_fixtures_ajaxvrouwen_wedstrijden"
): AnalyticsScreen()
