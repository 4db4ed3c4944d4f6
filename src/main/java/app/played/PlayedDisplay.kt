/*
 * Pairs a team with the list of its played events for display.
 */
package app.played

import events.Team

data class PlayedDisplay(
    val events: List<PlayedEventDisplay>,
    val team: Team
)
