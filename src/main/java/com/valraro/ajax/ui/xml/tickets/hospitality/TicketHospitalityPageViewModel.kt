/*
 * Loads one hospitality ticket by id in viewModelScope and publishes its mapped display form on
 * ticketFlow. A null ticket and a failed result both go to a_2.a.c, and neither emits anything.
 * The null case is wrapped in HospitalityTicketNotFoundException first.
 */
package com.valraro.ajax.ui.xml.tickets.hospitality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.HospitalityTicketNotFoundException
import hospitalitymapper.HospitalityTicketDisplayMapper
import hospitalitymodel.HospitalityTicketDisplay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import uj0.a_2
import usecase.GetTicketById

class TicketHospitalityPageViewModel(
    private val getTicketById: GetTicketById,
    private val hospitalityTicketDisplayMapper: HospitalityTicketDisplayMapper
) : ViewModel() {

    /**
     * A replay of one lets a collector that subscribes after loading still receive the latest
     * display.
     */
    private val mutableTicketFlow = MutableSharedFlow<HospitalityTicketDisplay>(replay = 1)
    val ticketFlow: SharedFlow<HospitalityTicketDisplay> = mutableTicketFlow

    fun loadHospitalityTicket(hospitalityTicketId: String) {
        viewModelScope.launch {
            getTicketById
                .execute(hospitalityTicketId)
                .onSuccess { ticket ->
                    ticket?.let {
                        mutableTicketFlow.emit(hospitalityTicketDisplayMapper.map(it))
                    } ?: logFailure(hospitalityTicketId)
                }
                .onFailure { error ->
                    a_2.a.c(error)
                }
        }
    }

    /**
     * Reached only when the lookup succeeds but returns no ticket.
     */
    private fun logFailure(ticketId: String) {
        a_2.a.c(HospitalityTicketNotFoundException(ticketId))
    }

}
