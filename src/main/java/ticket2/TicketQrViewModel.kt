/*
 * Fetches one ticket by id, maps it into a TicketDetail and publishes it on the replaying events
 * flow that TicketQrFragment2 collects. A successful fetch that returns no ticket is reported as a
 * QrTicketIdException carrying the id. A failed fetch reports its exception. In neither case is
 * anything emitted, so collectors keep the last ticket. Each loadTicket call starts its own
 * coroutine in viewModelScope.
 */
package ticket2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ticket3.TicketFetcher
import app.ticket4.TicketDetailMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticketdetail.TicketDetail
import ticket.exception.QrTicketIdException

@HiltViewModel
class TicketQrViewModel @Inject constructor(
    private val getTicketById: TicketFetcher,
    private val ticketQrDisplayMapper: TicketDetailMapper
) : ViewModel() {
    // Keeps the latest ticket for collectors that subscribe later.
    private val mutableEvents = MutableSharedFlow<TicketDetail>(replay = 1)
    val events: SharedFlow<TicketDetail> = mutableEvents

    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            getTicketById.fetchTicket(ticketId)
                .onSuccess { ticket ->
                    if (ticket == null) {
                        handleMissingTicket(ticketId)
                        // Leaves only the onSuccess lambda, so no TicketDetail is emitted for a
                        // missing ticket.
                        return@onSuccess
                    }

                    // Mapping happens before the emit, so collectors only ever receive
                    // display-ready TicketDetail values.
                    mutableEvents.emit(ticketQrDisplayMapper.mapTicket(ticket))
                }
                .onFailure { exception ->
                    Logger.report(exception)
                }
        }
    }

    /**
     * Reports the missing ticket with its id and does not throw, so the coroutine ends normally.
     */
    private fun handleMissingTicket(ticketId: String) {
        Logger.report(
            QrTicketIdException(ticketId)
        )
    }
}
