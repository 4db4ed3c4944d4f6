/*
 * Loads one ticket by id and publishes a display-mapped page event, with a loading flag while the
 * lookup runs. loadTicket wraps the use-case call in runWithLoading, so the flag stays true across
 * the call. A ticket that is found is mapped and emitted; a null ticket or a failure is only
 * logged.
 */
package com.valraro.ajax.ui.xml.tickets.tour

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c60.TicketTourPageLoadError
import cz.GetTicketByIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import l60.TicketTourPageDisplayMapper
import m60.TicketTourPageEvent
import timber.log.Timber

class TicketTourPageViewModel(
    private val getTicketById: GetTicketByIdUseCase,
    private val ticketTourPageDisplayMapper: TicketTourPageDisplayMapper
) : ViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<TicketTourPageEvent>()

    val events: SharedFlow<TicketTourPageEvent> = mutableEvents
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    /**
     * The flag goes back to false only after block has returned.
     */
    private fun runWithLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            mutableLoading.value = true
            block()
            mutableLoading.value = false
        }
    }
    private fun logError(ticketId: String) = Timber.e(TicketTourPageLoadError(ticketId))

    fun loadTicket(ticketId: String) {
        runWithLoading {
            getTicketById(ticketId)
                .onSuccess { ticket ->
                    if (ticket == null) {
                        logError(ticketId)
                    } else {
                        mutableEvents.emit(ticketTourPageDisplayMapper.map(ticket))
                    }
                }
                .onFailure { Timber.e(it) }
        }
    }
}
