/*
 * Fetches the active QR ticket ids for an event and publishes them, paired with that event id,
 * through qrTicketIds. Failures are handed to a_2.a.c and publish nothing.
 */
package com.valraro.ajax.ui.xml.tickets.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b50.EventQrTicketIds
import cz.GetHomeUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.z0_2
import md0.b
import md0.z_2
import uj0.a_2

class TicketQrViewModel(private val getActiveQrTicketIds: GetHomeUseCase) : ViewModel() {

    private val mutableQrTicketIds = b<EventQrTicketIds>(1)
    val qrTicketIds = mutableQrTicketIds as z_2<EventQrTicketIds>

    fun loadTicketsForEvent(eventId: String) {
        viewModelScope.launch(z0_2.b()) {
            // The event id is kept with the ids so that observers can tell which event a result
            // belongs to, because calls for different events may overlap.
            getActiveQrTicketIds(eventId = eventId)
                .onSuccess { ticketIds -> mutableQrTicketIds.b(EventQrTicketIds(eventId, ticketIds)) }
                .onFailure(a_2.a::c)
        }
    }
}
