/*
 * Loads one parking ticket for the fragment and publishes two streams. loadTicket fetches the
 * ticket by id, maps a non-null result to a display model and emits it on ticketFlow, which
 * replays the latest model to new collectors. A null ticket or a failed fetch is only logged and
 * emits nothing. openDirections builds a navigation URI from the address and postal code and emits
 * it on messageFlow.
 */
package parking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ticket.info.NavigationLinkBuilder
import ticket.exception.ParkingTicketIdException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import mapping.ParkingTicketDisplayMapper
import parking.ticket.ParkingTicketDisplayModel as TicketDisplayModel
import app.ticket3.TicketFetcher

@HiltViewModel
class TicketViewModel @Inject constructor(
  private val getTicketById: TicketFetcher,
  private val parkingTicketDisplayMapper: ParkingTicketDisplayMapper,
  private val parkingTicketMapsDirectionFormatter: NavigationLinkBuilder,
) : ViewModel() {

  private val mutableTicketFlow = MutableSharedFlow<TicketDisplayModel>(replay = 1)
  val ticketFlow: SharedFlow<TicketDisplayModel> = mutableTicketFlow

  /**
   * Has no replay and no buffer, so a URI emitted while no collector is subscribed is dropped.
   * With collectors, emit suspends until each has received the value.
   */
  private val mutableMessageFlow = MutableSharedFlow<String>()
  val messageFlow: SharedFlow<String> = mutableMessageFlow

  fun openDirections(address: String, postalCode: String) {
    viewModelScope.launch {
      val url = parkingTicketMapsDirectionFormatter.buildNavigationUri(address, postalCode)
      mutableMessageFlow.emit(url)
    }
  }

  fun loadTicket(parkingTicketId: String) {
    viewModelScope.launch {
      // Success carrying a null ticket falls through to logError, while a failure logs the error
      // itself.
      getTicketById.fetchTicket(parkingTicketId).onSuccess { ticket ->
        ticket?.let { info ->
          val display = parkingTicketDisplayMapper.map(info)
          mutableTicketFlow.emit(display)
        } ?: logError(parkingTicketId)
      }.onFailure { error ->
        Logger.log(error)
      }
    }
  }

  private fun logError(parkingTicketId: String) {
    // Wraps the requested id in an exception so the log shows which ticket was missing.
    val exception = ParkingTicketIdException(parkingTicketId)
    Logger.log(exception)
  }

}
