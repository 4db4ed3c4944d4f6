/*
 * An analytics screen with a fixed default screen name.
 */
package app.analytics.screen

/**
 * Equality compares the screen name, which callers may override.
 */
data class FixturesStandingsYoung(
    override val screenName: String = "analytics_screen_fixtures_jongajax_standen"
): AnalyticsScreen()
