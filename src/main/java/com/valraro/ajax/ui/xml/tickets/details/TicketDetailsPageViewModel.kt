/*
 * Loads one ticket and its QR state, merges them into a display model, and runs the resell call
 * behind a loading flag. loadTicket fetches the ticket, pushes it into ticketInput and then starts
 * loadTicketQr, which pushes the QR state into qrInput; qrState combines the two through
 * TicketDetailsDisplayMapper. Missing tickets and failed calls are passed to uj0.a_2.a.c and are
 * not reflected in any exposed state.
 */
package com.valraro.ajax.ui.xml.tickets.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.TicketNotFoundException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mapper.TicketDetailsDisplayMapper
import model.Ticket
import model.TicketQrState
import resell.ResellCallHandler
import usecase.GetTicketById
import usecase.GetTicketQrState

class TicketDetailsPageViewModel(
    private val getTicketById: GetTicketById,
    private val resellCallHandler: ResellCallHandler,
    private val ticketDetailsDisplayMapper: TicketDetailsDisplayMapper,
    private val getTicketQrState: GetTicketQrState
): ViewModel() {

    private val loadingFlow = MutableStateFlow(false)

    val loadingState: StateFlow<Boolean>
        get() = loadingFlow

    /**
     * Neither input replays, so qrState only sees the values emitted while it is being collected.
     */
    private val ticketInput = MutableSharedFlow<Ticket>()
    private val qrInput = MutableSharedFlow<TicketQrState>()

    /**
     * Emits nothing until both inputs have produced a value, then maps again on each new ticket or
     * QR state, using the latest value of the other input.
     */
    private val qrStateFlow = combine(
        ticketInput,
        qrInput,
    ) { ticket, qr ->
        ticketDetailsDisplayMapper.map(
            ticket,
            qr,
        )
    }

    val qrState = qrStateFlow

    private fun loadTicketQr(ticket: Ticket) = viewModelScope.launch {
        val result = getTicketQrState.execute(ticket, ticket.qrCode)
        result.onSuccess { qrState ->
            qrInput.emit(qrState)
        }
        result.onFailure { error ->
            uj0.a_2.a.c(error)
        }
    }

    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            val result = getTicketById.execute(ticketId)
            result.onSuccess { ticket ->
                if (ticket == null) {
                    reportError(ticketId)
                } else {
                    ticketInput.emit(ticket)
                    // QR loading starts only after the ticket has been emitted, and it runs in its
                    // own coroutine, so this block does not wait for it.
                    loadTicketQr(ticket)
                }
            }
            result.onFailure { error ->
                uj0.a_2.a.c(error)
            }
        }
    }

    // Shows the loading state while the block runs
    private fun withLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingFlow.value = true
        block()
        loadingFlow.value = false
    }

    private fun reportError(message: String) {
        uj0.a_2.a.c(TicketNotFoundException(message))
    }

    private val resellFlow = MutableStateFlow(false)

    val resellState: StateFlow<Boolean>
        get() = resellFlow

    fun resellTicket(resellTicketId: String) {
        withLoading {
            val result = resellCallHandler.resell(resellTicketId)
            // Only a successful result updates resellState, storing the returned boolean; a
            // failure leaves the previous value in place.
            result.onSuccess {
                resellFlow.value = it
            }
        }
    }
}
