package app.ticket3

import app.ticket2.TicketMatchEvent
import tickets.TicketRepository

class TicketDetailFetcher(
    private val repository: TicketRepository
) {

    suspend fun fetchTicketDetail(matchId: String?): Result<TicketMatchEvent?> {
        // A successful null is passed through as-is.
        return repository.getMatchEvent(matchId)
    }
}
