/*
 * Drives the ticket details page: loadTicket fetches a ticket, publishes it, then resolves its QR
 * status, and the two results are combined and mapped into one page model. Resell runs in its own
 * coroutine wrapped by a busy flag and exposes a yes/no outcome. Fetch failures and missing
 * tickets are only logged, never surfaced as state.
 */
package app.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ticket2.Ticket
import app.ticket2.TicketQrState
import app.ticket3.TicketFetcher
import app.ticket3.TicketStatusResolver
import app.tickets3.ResellTicketCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger
import mapper.TicketDetailsPageDisplayMapper
import ticket.exception.TicketIdException

@HiltViewModel
class TicketDetailsViewModel @Inject constructor(
  private val ticketByIdUseCase: TicketFetcher,
  private val resellCallHandler: ResellTicketCache,
  private val pageDisplayMapper: TicketDetailsPageDisplayMapper,
  private val qrStateUseCase: TicketStatusResolver,
  ) : ViewModel() {
  private val resellSucceededState = MutableStateFlow(false)
  val resellSucceeded: StateFlow<Boolean> get() = resellSucceededState
  private val qrEventsFirst = MutableSharedFlow<Ticket>(replay = 1)
  private val qrEventsSecond = MutableSharedFlow<TicketQrState>(replay = 1)

  /**
   * combine emits only after both flows have emitted once, then again on each new value, pairing
   * it with the other flow's latest. Both flows replay their latest value, so a ticket loaded
   * before the page starts collecting still reaches it.
   */
  val combinedQrState = qrEventsFirst.combine(qrEventsSecond){ t1, t2 ->
    pageDisplayMapper.map(t1, t2)
  }
  private val busyState = MutableStateFlow(false)
  val busy: StateFlow<Boolean> get() = busyState

  fun resell(resellTicketId: String){
    withBusy {
      // A failed result is read as false, so an error and a negative answer look the same.
      resellSucceededState.value =
        resellCallHandler.hasResellTickets(resellTicketId).getOrDefault(false)
    }
  }

  fun loadTicket(ticketId: String){
    viewModelScope.launch {
      ticketByIdUseCase.fetchTicket(ticketId)
      .onFailure{
        Logger.error(it)
      }.onSuccess {
        if(it == null) logError(ticketId) else {
          // Emitting a second ticket re-maps it with the previous QR state until its own status
          // arrives.
          qrEventsFirst.emit(it)
          fetchAndPublishQr(it)
        }
      }
    }
  }

  /**
   * Launched separately, so loadTicket's coroutine ends without waiting, and a failed lookup
   * leaves the earlier QR state in place.
   */
  private fun fetchAndPublishQr(ticket: Ticket) {
    viewModelScope.launch {
        qrStateUseCase.resolveStatus(ticket, ticket.id)
        .onSuccess {
          qrEventsSecond.emit(it)
        }.onFailure {
          Logger.error(it)
        }
      }
  }

  private fun withBusy(block: suspend () -> Unit) {
    viewModelScope.launch {
      busyState.value = true
      // The busy flag drops back to false only once the block has returned.
      block()
      busyState.value = false
    }
  }

  private fun logError(ticketId: String) =
    Logger.error(TicketIdException(ticketId))
}
