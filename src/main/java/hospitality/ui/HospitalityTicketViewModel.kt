/*
 * Fetches a single hospitality ticket by id and turns it into a TicketUiState for the ticket
 * screen. loadTicket launches in viewModelScope, maps a non-null ticket with
 * HospitalityTicketDisplayMapper and emits it on a one-element replay flow. A null ticket or a
 * failed fetch is logged and emits nothing, so collectors keep whatever state they last saw.
 */
package hospitality.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket3.TicketFetcher
import hospitality.mapper.HospitalityTicketDisplayMapper
import hospitality.model.TicketUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticket.exception.HospitalityTicketIdException

class HospitalityTicketViewModel(
    private val getTicketById: TicketFetcher,
    private val hospitalityTicketDisplayMapper: HospitalityTicketDisplayMapper
) : ViewModel() {

    private val events = MutableSharedFlow<TicketUiState>(replay = 1)
    val eventStream: SharedFlow<TicketUiState> = events

    private fun logError(ticketId: String) {
        Logger.error(HospitalityTicketIdException(ticketId))
    }

    fun loadTicket(hospitalityTicketId: String) {
        viewModelScope.launch {
            getTicketById
                .fetchTicket(hospitalityTicketId)
                .onSuccess { ticket ->
                    ticket.let { dto ->
                        if (dto != null) {
                            events.emit(hospitalityTicketDisplayMapper.map(dto))
                        } else {
                            // The fetcher reports a null ticket as a success, so it is logged here
                            // with the requested id instead of in onFailure.
                            logError(hospitalityTicketId)
                        }
                    }
                }
                .onFailure { error ->
                    Logger.error(error)
                }
        }
    }
}
