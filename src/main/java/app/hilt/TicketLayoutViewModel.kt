/*
 * Loads layout data for an event id, maps it together with that id into a display model, and
 * replays the latest result to collectors; failures and missing data are only logged.
 */
package app.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ticket3.TicketDetailFetcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticket.layout.TicketLayoutViewDisplayMapper
import ticket.exception.MatchEventIdException
import ticketlayout.TicketLayoutDisplay as TicketLayout

@HiltViewModel
class TicketLayoutViewModel @Inject constructor(
  private val matchEventUseCase: TicketDetailFetcher,
  private val layoutMapper: TicketLayoutViewDisplayMapper,
  ) : ViewModel() {
  /**
   * Replay 1 lets a screen that subscribes after loading still receive the latest layout.
   */
  private val mutableLayoutEvents = MutableSharedFlow<TicketLayout>(replay = 1)
  val layoutEvents: SharedFlow<TicketLayout> get() = mutableLayoutEvents

  fun loadTicketLayout(eventId: String){
    viewModelScope.launch {
      matchEventUseCase.fetchTicketDetail(eventId)
      .onFailure{
        Logger.error(it)
      }.onSuccess {
        // A null result logs the event id and emits nothing, leaving any earlier layout as the
        // replayed value.
        if(it == null) logError(eventId) else {
          mutableLayoutEvents.emit(layoutMapper.map(eventId, it))
        }
      }
    }
  }

  private fun logError(eventId: String) =
    Logger.error(MatchEventIdException(eventId))
}
