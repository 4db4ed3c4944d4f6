/*
 * Loads a match event by id and emits a TicketTourEvent carrying that id and the ticket ids mapped
 * from the match event. A null result or a failure is only logged, and no event is emitted.
 */
package com.valraro.ajax.ui.xml.tickets.tour

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c60.TicketTourLoadError
import cz.GetMatchEventUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import o40.TicketIdsMapper
import b50.TicketTourEvent
import timber.log.Timber

class TicketTourViewModel(
    private val getMatchEvent: GetMatchEventUseCase,
    private val ticketIdsMapper: TicketIdsMapper
) : ViewModel() {

    /**
     * With replay = 1 the latest event is kept, so a collector that subscribes after the emission
     * still receives it.
     */
    private val mutableEvents = MutableSharedFlow<TicketTourEvent>(replay = 1)

    val events: SharedFlow<TicketTourEvent> = mutableEvents

    private fun logError(eventId: String) = Timber.e(TicketTourLoadError(eventId))

    fun loadTickets(eventId: String) {
        viewModelScope.launch {
            getMatchEvent(eventId)
                .onSuccess { matchEvent ->
                    if (matchEvent == null) {
                        logError(eventId)
                    } else {
                        mutableEvents.emit(TicketTourEvent(eventId, ticketIdsMapper.map(matchEvent)))
                    }
                }
                .onFailure { Timber.e(it) }
        }
    }
}
