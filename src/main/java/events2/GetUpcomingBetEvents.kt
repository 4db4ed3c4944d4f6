package events2

import app.betting.EventMatcher
import events.Team
import resell.usecase.ResellTicketsUseCase

class GetUpcomingBetEvents constructor(
    private val getUpcomingEvents: GetUpcomingEvents,
    private val getAjaxFixturesBetting: ResellTicketsUseCase,
    private val upcomingBetEventsMapper: EventMatcher
) {

    suspend fun getUpcomingBetEvents(team: Team): Result<List<EventBet>> {
        // If either fetch fails, that failure is returned as is. Resell tickets are fetched only
        // after events succeed, so nothing is paired from partial data.
        val fixtures = getUpcomingEvents.getEvents(team).getOrElse { return Result.failure(it) }
        val fixturesWithBetting = getAjaxFixturesBetting.fetchResellTickets(team).getOrElse { return Result.failure(it) }

        return Result.success(
            upcomingBetEventsMapper.pairEvents(
                events = fixtures,
                eventsWithTicketAmounts = fixturesWithBetting
            )
        )
    }
}
