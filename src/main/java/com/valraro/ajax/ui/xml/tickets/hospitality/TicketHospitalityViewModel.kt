/*
 * Loads a match event by id and, when it is found, publishes two derived values: the event id
 * paired with its mapped ticket ids, and a display style. Both flows replay their latest value to
 * new collectors. A null event or a failed lookup emits nothing and passes an error to a_2.a.c
 * instead.
 */
package com.valraro.ajax.ui.xml.tickets.hospitality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.HospitalityEventNotFoundException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import stylemapper.TicketDisplayStyleMapper
import ticketdisplay.TicketDisplayStyle
import ticketidsmapper.TicketIdsMapper
import ticketidsmodel.HospitalityTicketIds
import uj0.a_2
import usecase.GetMatchEvent

class TicketHospitalityViewModel(
    private val getMatchEvent: GetMatchEvent,
    private val ticketIdsMapper: TicketIdsMapper,
    private val ticketDisplayStyleMapper: TicketDisplayStyleMapper
) : ViewModel() {

    private val mutableTicketIdsFlow = MutableSharedFlow<HospitalityTicketIds>(replay = 1)
    val ticketIds: SharedFlow<HospitalityTicketIds> = mutableTicketIdsFlow

    private val mutableTicketDisplayFlow = MutableSharedFlow<TicketDisplayStyle>(replay = 1)
    val ticketDisplay: SharedFlow<TicketDisplayStyle> = mutableTicketDisplayFlow

    fun loadTicketDisplay(hospitalityEventId: String) {
        viewModelScope.launch {
            getMatchEvent
                .execute(hospitalityEventId)
                .onSuccess { event ->
                    event?.let {
                        // The requested id, not one read from the event, is stored alongside the
                        // mapped ids.
                        mutableTicketIdsFlow.emit(HospitalityTicketIds(hospitalityEventId, ticketIdsMapper.map(it)))
                        mutableTicketDisplayFlow.emit(ticketDisplayStyleMapper.map(it))
                    } ?: logFailure(hospitalityEventId)
                }
                .onFailure { error ->
                    a_2.a.c(error)
                }
        }
    }

    /**
     * Reached only when the lookup succeeds but returns no event.
     */
    private fun logFailure(hospitalityEventId: String) {
        a_2.a.c(HospitalityEventNotFoundException(hospitalityEventId))
    }

}
