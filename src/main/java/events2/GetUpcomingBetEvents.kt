/*
 * Combines a team's upcoming events with its resell-ticket results into bet events through the
 * event matcher.
 */
package events2

import app.betting.EventMatcher
import events.BetEvent
import events.Team
import javax.inject.Inject
import resell.usecase.ResellTicketsUseCase

class GetUpcomingBetEvents @Inject constructor(
    private val getUpcomingEvents: GetUpcomingEvents,
    private val getAjaxFixturesBetting: ResellTicketsUseCase,
    private val upcomingBetEventsMapper: EventMatcher
) {

    suspend fun getUpcomingBetEvents(team: Team): Result<List<BetEvent>> {
        // Stops at the first failure: if loading events fails, the tickets are never fetched, and
        // either error is passed on unchanged as a failed Result.
        val fixtures = getUpcomingEvents.getEvents(team).getOrElse { return Result.failure(it) }
        val fixturesWithBetting = getAjaxFixturesBetting.fetchResellTickets(team).getOrElse { return Result.failure(it) }

        return Result.success(
            upcomingBetEventsMapper.pairEvents(
                events = fixtures,
                betEvents = fixturesWithBetting
            )
        )
    }
}
