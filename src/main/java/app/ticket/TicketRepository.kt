/*
 * Reads a single token string through TokenStore.getNotificareToken and stores a new one through
 * setNotificareToken.
 */
package app.ticket

import prefs.TokenStore
import javax.inject.Inject

class TicketRepository @Inject constructor(
    private val ticketStorageDataService: TokenStore,
) {

    suspend fun getTickets() = ticketStorageDataService.getNotificareToken()

    suspend fun updateTicket(token: String) {
        ticketStorageDataService.setNotificareToken(token)
    }
}
