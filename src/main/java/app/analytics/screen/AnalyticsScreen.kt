/*
 * Shown subtypes keep the default event name and differ only by screenName.
 */
package app.analytics.screen

sealed class AnalyticsScreen(
    override val name: String = "ajax_screen_view",
): AnalyticsEvent() {
    abstract val screenName: String
}
