/*
 * Loads one ticket by id in viewModelScope, maps it with TicketQrDisplayMapper and pushes the
 * result into mutableTickets, which is exposed as tickets. Nothing is emitted when the load fails
 * or finds no ticket.
 */
package com.valraro.ajax.ui.xml.tickets.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c60.LoadTicketException
import cz.GetTicketByIdUseCase
import kotlinx.coroutines.launch
import m50.TicketQrDisplayMapper
import md0.b
import md0.z_2
import n50.TicketQrDisplay
import uj0.a_2

class TicketQrPageViewModel(
    private val getTicketById: GetTicketByIdUseCase,
    private val ticketQrDisplayMapper: TicketQrDisplayMapper,
) : ViewModel() {

    private val mutableTickets = b<TicketQrDisplay>(1)
    val tickets = mutableTickets as z_2<TicketQrDisplay>

    /**
     * Each call starts its own coroutine, and earlier loads are not cancelled, so results arrive
     * in the order they complete.
     */
    fun loadTicket(ticketId: String) {
        viewModelScope.launch {
            getTicketById(ticketId = ticketId)
                .onSuccess { ticket ->
                    if (ticket == null) logError(ticketId)
                    else mutableTickets.b(ticketQrDisplayMapper(ticket = ticket))
                }
                .onFailure(a_2.a::c)
        }
    }

    /**
     * The message passed in is the ticket id. It is wrapped in a LoadTicketException and sent to
     * the same handler as load failures.
     */
    private fun logError(message: String) = a_2.a.c(LoadTicketException(message))
}
