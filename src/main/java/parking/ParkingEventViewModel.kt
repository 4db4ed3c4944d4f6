package parking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.MsalApi
import events.ParkingEvent
import ticket.exception.ParkingMatchEventIdException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import navigation.ParkingIcons
import app.ticket3.TicketDetailFetcher

class ParkingEventViewModel(
    private val getMatchEvent: TicketDetailFetcher,
    private val ticketIdsMapper: MsalApi
) : ViewModel() {
    /**
     * replay = 1 so a collector that subscribes after an emission still receives the most recent
     * event.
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
            // A successful fetch with no event is logged as a missing-event error, and a failed
            // fetch is only logged; neither case emits.
            getMatchEvent.fetchTicketDetail(parkingEventId).fold(
                onSuccess = { ticketMatchEvent ->
                    ticketMatchEvent?.let {
                        events.emit(
                            ParkingEvent(
                                parkingEventId,
                                ticketIdsMapper(it),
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
