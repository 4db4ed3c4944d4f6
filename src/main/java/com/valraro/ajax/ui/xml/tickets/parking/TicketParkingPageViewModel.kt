/*
 * Loads one parking ticket by id and publishes its mapped display. Separately, it turns an address
 * and postal code into a directions string for the screen. Both results go out through shared
 * flows from coroutines in viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared. Lookup failures and missing tickets go to ErrorReporter, not to the UI, so collectors
 * of the display flow receive nothing in those cases.
 */
package com.valraro.ajax.ui.xml.tickets.parking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ParkingTicketError
import formatter.ParkingTicketMapsDirectionFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import parkingdisplay.ParkingTicketDisplay
import parkingmapper.ParkingTicketDisplayMapper
import reporting.ErrorReporter
import usecase.GetTicketByIdUseCase

internal class TicketParkingPageViewModel(
    private val getTicketById: GetTicketByIdUseCase,
    private val parkingTicketDisplayMapper: ParkingTicketDisplayMapper,
    private val parkingTicketMapsDirectionFormatter: ParkingTicketMapsDirectionFormatter
) : ViewModel() {

    /**
     * A replay of 1 means a collector that subscribes after loading still gets the most recent
     * display.
     */
    private val displayFlow = MutableSharedFlow<ParkingTicketDisplay>(1)
    val displayStateFlow: SharedFlow<ParkingTicketDisplay> = displayFlow

    /**
     * This flow has no replay or buffer, so emit waits for current subscribers. A string emitted
     * while nobody collects is dropped, so directions act as one-shot events.
     */
    private val directionsFlow = MutableSharedFlow<String>()
    val directionsStateFlow: SharedFlow<String> = directionsFlow

    fun loadParkingTicket(parkingTicketId: String) {
        viewModelScope.launch {
            val result = getTicketById(parkingTicketId)
            result.onSuccess {
                // A successful lookup without a ticket is reported as an error
                if (it == null) {
                    reportError(parkingTicketId)
                } else {
                    displayFlow.emit(parkingTicketDisplayMapper.map(it))
                }
            }
            // This is non-null only on failure, when onSuccess above does not run, and the
            // throwable itself is reported.
            result.exceptionOrNull()?.let {
                ErrorReporter.report(it)
            }
        }
    }

    fun loadDirections(address: String, postalCode: String) {
        viewModelScope.launch {
            directionsFlow.emit(parkingTicketMapsDirectionFormatter.format(address, postalCode))
        }
    }

    private fun reportError(parkingEventId: String) {
        ErrorReporter.report(ParkingTicketError(parkingEventId))
    }
}
