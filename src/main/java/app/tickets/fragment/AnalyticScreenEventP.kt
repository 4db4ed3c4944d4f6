/*
 * Loads a stored event by id and publishes its ticket layout as a replayed shared flow. loadEvent
 * fetches the event through TicketDetailFetcher on the view model's scope. It maps a found event
 * with TicketLayoutViewDisplayMapper and emits the layout into events, which state exposes
 * read-only.
 */
package app.tickets.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket3.TicketDetailFetcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticket.exception.TourMatchEventIdException
import ticket.layout.TicketLayoutViewDisplayMapper
import ticketlayout.TicketLayoutDisplay

/**
 * The tour event's layout: a page per ticket of the stored event.
 */
@HiltViewModel
class AnalyticScreenEventP @Inject constructor(
    private val getMatchEvent: TicketDetailFetcher,
    private val ticketLayoutViewDisplayMapper: TicketLayoutViewDisplayMapper,
) : ViewModel() {
    /**
     * With replay = 1, the latest layout is kept, so a collector that subscribes after the emit
     * still receives it at once.
     */
    private val events = MutableSharedFlow<TicketLayoutDisplay>(replay = 1)
    val state: SharedFlow<TicketLayoutDisplay> = events

    fun loadEvent(eventId: String) {
        viewModelScope.launch {
            // Failures and a missing event are only logged and emit no state.
            getMatchEvent.fetchTicketDetail(eventId)
                .onSuccess { event ->
                    event?.let { events.emit(ticketLayoutViewDisplayMapper.map(eventId, it)) }
                        ?: Logger.error(TourMatchEventIdException(eventId))
                }
                .onFailure { Logger.error(it) }
        }
    }
}
