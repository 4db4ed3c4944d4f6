/*
 * Turns event lists into BetListItem rows and hands each row to one of three mappers. mapMatches
 * produces only plain fixture rows. mapBets chooses, for each event, between a hero item, an odds
 * row and a plain match row.
 */
package app.upcoming

import events.BetEvent
import events.Event
import upcoming.bet.BetListItem
import javax.inject.Inject

class UpcomingEventListMapper @Inject constructor(
    private val upcomingMatchDisplayMapper: UpcomingMatchDisplayMapper,
    private val upcomingBetHeroDisplayMapper: UpcomingBetHeroDisplayMapper,
    private val upcomingBetEventMapper: UpcomingBetEventMapper
) {
    fun mapMatches(events: List<Event>): List<BetListItem> {
        return events.map(upcomingMatchDisplayMapper::mapFixture)
    }

    fun mapBets(events: List<BetEvent>): List<BetListItem> {
        // mapIndexed keeps one output row per input event, in the same order.
        return events.mapIndexed { index, event ->
            // The first event with a bet offer is shown as the hero item
            if (event.obneNixModel != null) {
                // Only position 0 can become the hero. An offer at any later index becomes an odds
                // row, so a list whose first event has no offer shows no hero.
                if (index == 0) {
                    upcomingBetHeroDisplayMapper.mapHeroEvent(event)
                } else {
                    upcomingBetEventMapper.mapBetEvent(event)
                } ?: upcomingMatchDisplayMapper.mapMatch(event)
            } else {
                upcomingMatchDisplayMapper.mapMatch(event)
            }
        }
    }
}
