/*
 * Drives a ticket resale screen in three steps. startResell loads the ticket and its resell
 * record, then publishes a display model and a sell state; updateDisplay and cancelOffer submit or
 * withdraw an offer and then refresh through ProfileTokenSync. Results go out on replaying shared
 * flows. Errors go out on a non-replaying flow, built by ErrorScreenMapper with a retry action
 * that re-runs the failed call. Only startResell toggles the loading state; the offer calls show
 * progress by emitting a confirmation state first.
 */
package mn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import error.display.ErrorDisplay
import app.error.ErrorScreenMapper
import ticket.exception.ResellTicketIdException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.tickets2.TicketDetailLoader
import app.tickets2.TimedTicketLoader
import resell.ResellStateDisplayMapper
import resell.ResellTicketDisplayMapper
import app.tickets3.ResellTicketCache
import app.ticket.resell.TicketResellDisplayModel
import app.ticket.resell.TicketResellState
import app.ticket.resell.TicketResellState.StateCancel
import app.ticket.resell.TicketResellState.StateSell
import app.ticket3.ProfileTokenSync
import app.ticket3.TicketFetcher

@HiltViewModel
public class TicketResellViewModel @Inject constructor(
    private val getTicketById: TicketFetcher,
    private val offerTicket: TimedTicketLoader,
    private val cancelOfferTicket: TicketDetailLoader,
    private val ticketResellDisplayMapper: ResellTicketDisplayMapper,
    private val ticketResellSellStateDisplayMapper: ResellStateDisplayMapper,
    private val resellCallHandler: ResellTicketCache,
    private val refreshLocalMatchEvents: ProfileTokenSync,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {

    /**
     * replay = 1 lets a screen that subscribes after startResell still receive the last display
     * model.
     */
    private val _resellRequests = MutableSharedFlow<TicketResellDisplayModel>(replay = 1)
    val resellRequestsFlow: SharedFlow<TicketResellDisplayModel> = _resellRequests

    private val _sellStateRequests = MutableSharedFlow<TicketResellState>(replay = 1)
    val sellStateRequestsFlow: SharedFlow<TicketResellState> = _sellStateRequests

    /**
     * Replays the latest value: signals a completed cancel, and a collector that subscribes late
     * still gets it.
     */
    private val _displayEvents = MutableSharedFlow<Unit>(replay = 1)
    val displayEventsFlow: SharedFlow<Unit> = _displayEvents

    private val _loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingState

    /**
     * No replay: an error reaches only collectors active when it is emitted, so a retry prompt is
     * not shown again when a screen subscribes again.
     */
    private val _errorEvents = MutableSharedFlow<ErrorDisplay>()
    val errorEventsFlow: SharedFlow<ErrorDisplay> = _errorEvents

    // Marks the screen as loading while the block runs.
    private fun runWithLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loadingState.update { true }
            block()
            _loadingState.update { false }
        }
    }

    /**
     * Logs at once, then maps and emits on a separate coroutine, so the caller carries on right
     * away; onAction becomes the error screen's retry action.
     */
    private fun reportError(throwable: Throwable, onAction: () -> Unit) {
        Logger.error(throwable)
        viewModelScope.launch {
            val error = errorDisplayMapper.toErrorScreen(
                throwable = throwable,
                onAction = onAction
            )
            _errorEvents.emit(error)
        }
    }

    /**
     * Used when the resell record or its sell state is missing; the message is the ticket id, and
     * nothing is shown to the user.
     */
    private fun reportIllegalState(message: String) {
        Logger.error(ResellTicketIdException(message))
    }

    fun startResell(resellTicketId: String) {
        runWithLoading {
            val ticketResult = getTicketById.fetchTicket(resellTicketId)
            // A failed ticket fetch is not treated as an error here: the display model is then
            // built with a null ticket.
            val firewallTicket = ticketResult.getOrNull()
            val resellTicketResult = resellCallHandler.findResellTicketsFor(resellTicketId)
            // A failed resell lookup emits an error event whose action retries the whole start.
            val resellError = resellTicketResult.exceptionOrNull()
            if (resellError != null) {
                // Loading ends first: showLoading hides the error view on every loading change.
                _loadingState.update { false }
                reportError(resellError) { startResell(resellTicketId) }
                // Returning from the lambda still lets runWithLoading set loading to false
                // afterwards.
                return@runWithLoading
            }

            val resellTicket = resellTicketResult.getOrNull()
            if (resellTicket == null) {
                reportIllegalState(resellTicketId)
                return@runWithLoading
            }

            _resellRequests.emit(
                ticketResellDisplayMapper.mapResellTicket(
                    resellTicket = resellTicket,
                    ticket = firewallTicket
                )
            )

            // A null display state means the resell record maps to no sell state; the display
            // model has already been emitted by then.
            val displayState = ticketResellSellStateDisplayMapper.toDisplayState(resellTicket)
            if(displayState != null) {
                _sellStateRequests.emit(displayState)
            } else {
                reportIllegalState(resellTicketId)
            }
        }
    }

    /**
     * Emits the confirmation state with false before the request, and the result state with true
     * once the offer is placed and the profile token is refreshed.
     */
    fun updateDisplay(display: StateSell) {
        viewModelScope.launch {
            _sellStateRequests.emit(ticketResellSellStateDisplayMapper.sellConfirmationState(false))
            val result = offerTicket.loadTicketSince(display.ticketId, display.priceInCents)
            val error = result.exceptionOrNull()
            if (error != null) {
                reportError(error) { updateDisplay(display) }
                return@launch
            }
            // Reached only after a successful offer, and called before the result state is
            // emitted.
            refreshLocalMatchEvents.refreshProfileToken()
            _sellStateRequests.emit(ticketResellSellStateDisplayMapper.resultState(true))
        }
    }

    /**
     * Mirrors updateDisplay, with true for the confirmation state; success ends with a Unit on
     * displayEventsFlow instead of a result state.
     */
    fun cancelOffer(display: StateCancel) {
        viewModelScope.launch {
            _sellStateRequests.emit(ticketResellSellStateDisplayMapper.sellConfirmationState(true))
            val result = cancelOfferTicket.loadTicket(display.ticketId)
            val error = result.exceptionOrNull()
            if (error != null) {
                reportError(error) { cancelOffer(display) }
                return@launch
            }
            refreshLocalMatchEvents.refreshProfileToken()
            _displayEvents.emit(Unit)
        }
    }
}
