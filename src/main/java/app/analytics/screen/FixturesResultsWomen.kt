/*
 * Screen event; toString and equality derive from screenName only.
 */
package app.analytics.screen

data class FixturesResultsWomen(
    override val screenName: String = "analytics_screen_fixtures_ajaxvrouwen_uitslagen"
): AnalyticsScreen()
