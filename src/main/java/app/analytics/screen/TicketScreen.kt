package app.analytics.screen

import app.config.Screen

/**
 * A screen of the tickets area, named after its [Screen].
 */
data class TicketScreen(
    val screen: Screen,
    override val screenName: String = "analytics_screen_tickets_" + screen.stringValue.lowercase()
): AnalyticsScreen()
