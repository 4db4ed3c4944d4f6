/*
 * Loads one resell ticket for display and drives offering it for resale or withdrawing that offer.
 * Each public call starts a coroutine in viewModelScope and publishes results on shared flows. The
 * display and sell-state flows replay their latest value to new collectors, while the
 * offer-completed flow only reaches collectors present when it emits. Offer and cancel first emit
 * a progress state, then call their use case and, on success, refresh local match events. Failures
 * are sent to Logger.
 */
package com.valraro.ajax.ui.xml.tickets.resell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.TicketResellException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import resellcall.ResellCallHandler
import reselldisplay.TicketResellDisplayModel
import reselldisplay.TicketResellSellState
import resellmapper.TicketResellDisplayMapper
import resellmapper.TicketResellSellStateDisplayMapper
import ticketdomain.HomeVelreTorDisplayMapper
import ticketdomain.RefreshLocalMatchEvents
import ticketoffer.CancelOfferTicketUseCase
import ticketoffer.OfferTicketUseCase

class TicketResellPageViewModel(
    private val getTicketById: HomeVelreTorDisplayMapper,
    private val offerTicket: OfferTicketUseCase,
    private val cancelOfferTicket: CancelOfferTicketUseCase,
    private val ticketResellDisplayMapper: TicketResellDisplayMapper,
    private val ticketResellSellStateDisplayMapper: TicketResellSellStateDisplayMapper,
    private val resellCallHandler: ResellCallHandler,
    private val refreshLocalMatchEvents: RefreshLocalMatchEvents,
) : ViewModel() {

    /**
     * Replay of one lets a collector that subscribes after loading, such as a recreated view,
     * still get the last display model.
     */
    private val _displayEvents = MutableSharedFlow<TicketResellDisplayModel>(replay = 1)
    val displayEventsView: SharedFlow<TicketResellDisplayModel> = _displayEvents
    private val _sellStateEvents = MutableSharedFlow<TicketResellSellState>(replay = 1)
    val sellStateEventsView: SharedFlow<TicketResellSellState> = _sellStateEvents
    /**
     * With no replay, an emission made while nothing collects is dropped.
     */
    private val _offerCompletedEvents = MutableSharedFlow<Unit>()
    val offerCompletedEventsView: SharedFlow<Unit> = _offerCompletedEvents

    private val _loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loading

    // Runs the block in the view model scope, flagging loading while it runs.
    private fun withLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loading.value = true
            block()
            _loading.value = false
        }
    }

    private fun report(error: Throwable) {
        Logger.error(error)
    }

    // Reports a resell ticket that could not be shown.
    private fun report(error: String) {
        Logger.error(TicketResellException(error))
    }

    fun loadResellTicket(resellTicketId: String) = withLoading {
        // A failed lookup becomes null, so the display is still mapped, just without a main event
        // ticket.
        val mainEventTicket = getTicketById(resellTicketId).getOrNull()
        // If this call fails, nothing is emitted or reported here.
        resellCallHandler.getResellTicket(resellTicketId)
            .onSuccess { resellTicket ->
                var loaded = false

                resellTicket?.let {
                    _displayEvents.emit(
                        ticketResellDisplayMapper.map(
                            resellTicket,
                            mainEventTicket,
                        ),
                    )
                    ticketResellSellStateDisplayMapper.map(resellTicket)?.let { sellState ->
                        _sellStateEvents.emit(sellState)
                        loaded = true
                    }
                }
                if (!loaded) report(resellTicketId)
            }
    }

    fun submitOffer(displayModel: TicketResellSellState.Sellable) {
        viewModelScope.launch {
            _sellStateEvents.emit(ticketResellSellStateDisplayMapper.progressState(false))
            // Success refreshes local match events and then emits resultState(true); failure logs
            // the error and emits resultState(false).
            offerTicket(displayModel.ticketId, displayModel.price).onSuccess {
                refreshLocalMatchEvents()
                _sellStateEvents.emit(ticketResellSellStateDisplayMapper.resultState(true))
            }.onFailure { error ->
                report(error)
                _sellStateEvents.emit(ticketResellSellStateDisplayMapper.resultState(false))
            }
        }
    }

    fun cancelOffer(displayModel: TicketResellSellState.Offered) {
        viewModelScope.launch {
            // On failure the error is only logged, so this progress state stays the latest
            // replayed sell state.
            _sellStateEvents.emit(ticketResellSellStateDisplayMapper.progressState(true))
            cancelOfferTicket(displayModel.ticketId).onSuccess {
                refreshLocalMatchEvents()
                // Completion is signalled on its own flow rather than as a new sell state.
                _offerCompletedEvents.emit(Unit)
            }.onFailure { error ->
                report(error)
            }
        }
    }
}
