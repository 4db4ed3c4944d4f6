/*
 * Fetches a ticket by id, maps it into a display state for the tour page and exposes it together
 * with a loading flag. The work runs in viewModelScope, and the flag is raised around it. Missing
 * tickets and fetch failures are logged, and nothing is emitted for them.
 */
package app.tickets.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger
import app.ticket3.TicketFetcher
import app.tickets.mapper.TicketTourPageDisplayMapper
import app.tickets.tour.TicketTourDisplay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ticket.exception.TourTicketIdException

/**
 * Loads a ticket for [TicketTourPageFragment] and maps it for display.
 */
@HiltViewModel
internal class TicketTourViewModel @Inject constructor(
    private val getTicketById: TicketFetcher,
    private val ticketTourPageDisplayMapper: TicketTourPageDisplayMapper
) : ViewModel() {

    /**
     * There is no replay, so a collector receives only the states emitted while it is collecting.
     */
    private val _eventsFlow = MutableSharedFlow<TicketTourDisplay>()
    val eventsFlow: SharedFlow<TicketTourDisplay> = _eventsFlow

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    /**
     * The flag turns true before the action runs and false only after the action returns.
     */
    private fun withLoading(action: suspend () -> Unit) {
        viewModelScope.launch {
            _loadingFlow.update { true }
            action()
            _loadingFlow.update { false }
        }
    }

    private fun reportError(ticketId: String) {
        Logger.logError(TourTicketIdException(ticketId))
    }

    /**
     * The fetch has three outcomes. On success with a ticket, the ticket is mapped and emitted. On
     * success with null, a TourTicketIdException carrying the id is logged. On failure, the
     * throwable is logged.
     */
    fun loadTicket(ticketId: String) = withLoading {
        getTicketById.fetchTicket(ticketId)
            .onSuccess { ticket ->
                when (ticket) {
                    null -> reportError(ticketId)
                    else -> _eventsFlow.emit(ticketTourPageDisplayMapper.map(ticket))
                }
            }
            .onFailure { e -> Logger.logError(e) }
    }
}
