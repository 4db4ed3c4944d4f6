/*
 * Forwards a match event lookup by id to the repository unchanged, so a successful result may
 * still hold null.
 */
package app.ticket3

import app.ticket2.TicketMatchEvent
import domain.TicketsRepository as TicketRepository
import javax.inject.Inject

class TicketDetailFetcher @Inject constructor(
    private val repository: TicketRepository
) {

    suspend fun fetchTicketDetail(matchId: String): Result<TicketMatchEvent?> {
        return repository.getMatchEvent(matchId)
    }
}
