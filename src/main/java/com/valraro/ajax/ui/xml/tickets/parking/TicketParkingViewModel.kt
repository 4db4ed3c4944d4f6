/*
 * Looks up a match event by parking event id and publishes that id together with the event's
 * mapped ticket ids. The work runs in viewModelScope. A failed lookup reports the throwable, and a
 * missing event reports a ParkingEventError; in both cases nothing is emitted.
 */
package com.valraro.ajax.ui.xml.tickets.parking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ParkingEventError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import ticketids.TicketIdsMapper
import ticketsmodel.EventTicketIds
import usecase.GetMatchEventUseCase

internal class TicketParkingViewModel(
    private val getMatchEvent: GetMatchEventUseCase,
    private val ticketIdsMapper: TicketIdsMapper
) : ViewModel() {

    /**
     * A replay of 1 means a collector that subscribes later still receives the last
     * EventTicketIds.
     */
    private val eventsFlow = MutableSharedFlow<EventTicketIds>(1)
    val eventsStateFlow: SharedFlow<EventTicketIds> = eventsFlow

    fun loadTicketIds(parkingEventId: String) {
        viewModelScope.launch {
            val result = getMatchEvent(parkingEventId)
            result.onSuccess {
                // A successful lookup without an event is reported as an error
                if (it == null) {
                    reportError(parkingEventId)
                } else {
                    // The requested id is paired with the mapped result, so collectors know which
                    // event the ticket ids belong to.
                    eventsFlow.emit(EventTicketIds(parkingEventId, ticketIdsMapper.map(it)))
                }
            }
            // This is non-null only on failure, so at most one of the two reporting paths runs per
            // load.
            result.exceptionOrNull()?.let {
                ErrorReporter.report(it)
            }
        }
    }

    private fun reportError(parkingEventId: String) {
        ErrorReporter.report(ParkingEventError(parkingEventId))
    }
}
