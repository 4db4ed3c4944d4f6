/*
 * Loads a match event by id and publishes two values derived from it: the event's ticket ids
 * wrapped in EventTickets, and a display style. Both streams replay their latest value, so a
 * collector that subscribes after loading still receives it. A null event is reported as an
 * EventNotFoundException, and a failed lookup's error is passed on; both go to uj0.a_2.a.c.
 */
package com.valraro.ajax.ui.xml.tickets.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.EventNotFoundException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mapper.TicketIdsMapper
import page.EventTickets
import style.TicketDisplayStyle
import styling.TicketDisplayStyleMapper
import usecase.GetMatchEvent

class TicketDetailsViewModel(
    private val getMatchEvent: GetMatchEvent,
    private val ticketIdsMapper: TicketIdsMapper,
    private val ticketDisplayStyleMapper: TicketDisplayStyleMapper
) : ViewModel() {

    private val ticketsFlow = MutableSharedFlow<EventTickets>(replay = 1)
    val ticketsStream: SharedFlow<EventTickets>
        get() = ticketsFlow

    private val styleFlow = MutableSharedFlow<TicketDisplayStyle>(replay = 1)
    val styleStream: SharedFlow<TicketDisplayStyle>
        get() = styleFlow

    private fun onLoadError(eventId: String) =
        uj0.a_2.a.c(EventNotFoundException(eventId))

    fun loadTickets(eventId: String) {
        viewModelScope.launch {
            val result = getMatchEvent.execute(eventId)
            result.onSuccess { eventEntry ->
                if (eventEntry == null) {
                    onLoadError(eventId)
                } else {
                    val ticketIds = ticketIdsMapper.map(eventEntry)
                    // Ticket ids are emitted before the style is mapped, so a collector of both
                    // streams can briefly see the new ticket ids alongside the previous style.
                    ticketsFlow.emit(EventTickets(eventId, ticketIds))

                    val style = ticketDisplayStyleMapper.map(eventEntry)
                    styleFlow.emit(style)
                }
            }
            result.onFailure { error ->
                uj0.a_2.a.c(error)
            }
        }
    }
}
