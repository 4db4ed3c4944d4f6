/*
 * Loads one hospitality event by id and publishes its layout display state to observers. loadEvent
 * starts a coroutine in viewModelScope that fetches the event detail. A non-null result is mapped
 * through TicketLayoutViewDisplayMapper and emitted on the replaying flow that eventStream
 * exposes. A null result or a failed fetch is only logged.
 */
package hospitality.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ticket3.TicketDetailFetcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticket.exception.HospitalityMatchEventIdException
import ticket.layout.TicketLayoutViewDisplayMapper
import ticketlayout.TicketLayoutDisplay as EventLayoutViewState

@HiltViewModel
class HospitalityEventViewModel @Inject constructor(
    private val getMatchEvent: TicketDetailFetcher,
    private val ticketLayoutViewDisplayMapper: TicketLayoutViewDisplayMapper
) : ViewModel() {

    /**
     * Replays the last state to each new collector, so a subscriber that arrives after the emit
     * still receives it.
     */
    private val events = MutableSharedFlow<EventLayoutViewState>(replay = 1)
    val eventStream: SharedFlow<EventLayoutViewState> = events

    /**
     * Wraps the id in HospitalityMatchEventIdException so the log shows which event came back
     * empty.
     */
    private fun logError(eventId: String) {
        Logger.error(HospitalityMatchEventIdException(eventId))
    }

    fun loadEvent(hospitalityEventId: String) {
        viewModelScope.launch {
            getMatchEvent
                .fetchTicketDetail(hospitalityEventId)
                .onSuccess { event ->
                    event?.let { dto ->
                        events.emit(
                            ticketLayoutViewDisplayMapper.map(
                                hospitalityEventId,
                                dto
                            )
                        )
                    } ?: logError(hospitalityEventId)
                }
                .onFailure { error ->
                    Logger.error(error)
                }
        }
    }
}
