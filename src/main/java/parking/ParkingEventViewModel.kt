/*
 * Looks up ticket detail for a parking event id and publishes a display built from it on a shared
 * flow, logging an error when the lookup fails or finds nothing.
 */
package parking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ticket.layout.TicketLayoutViewDisplayMapper
import ticketlayout.TicketLayoutDisplay as ParkingEvent
import ticket.exception.ParkingMatchEventIdException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import navigation.ParkingIcons
import app.ticket3.TicketDetailFetcher

@HiltViewModel
class ParkingEventViewModel @Inject constructor(
    private val getMatchEvent: TicketDetailFetcher,
    private val ticketIdsMapper: TicketLayoutViewDisplayMapper
) : ViewModel() {
    /**
     * A replay of one lets a collector that subscribes after an emission still receive the latest
     * display.
     */
    private val events = MutableSharedFlow<ParkingEvent>(replay = 1)
    val getEvents: SharedFlow<ParkingEvent> = events

    private fun reportMissingEvent(parkingEventId: String) {
        Logger.error(
            ParkingMatchEventIdException(parkingEventId)
        )
    }

    fun handleParkingEvent(parkingEventId: String) {
        viewModelScope.launch {
            // A successful fetch with a null result is logged as ParkingMatchEventIdException, and
            // a failed one logs its throwable; neither case emits anything.
            getMatchEvent.fetchTicketDetail(parkingEventId).fold(
                onSuccess = { ticketMatchEvent ->
                    ticketMatchEvent?.let {
                        // The display pairs the id with the mapper's ticket ids, the event's
                        // background image URL and ParkingIcons.eventIcon.
                        events.emit(
                            ParkingEvent(
                                parkingEventId,
                                ticketIdsMapper.map(parkingEventId, it).ticketIds,
                                it.pageBackgroundImageUrl,
                                ParkingIcons.eventIcon
                            )
                        )
                    } ?: reportMissingEvent(parkingEventId)
                },
                onFailure = {
                    Logger.error(it)
                }
            )
        }
    }
}
