/*
 * Loads the ticket shop as soon as the view model is created, and passes the mutable state a
 * loading marker first. It then passes the shop data on success, or an error object built by the
 * display mapper on failure. The error carries a retry callback that reruns the same load, so this
 * cycle can repeat any number of times.
 */
package com.valraro.ajax.ui.xml.tickets.reservedseason

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCode
import errordisplay.AjaxErrorDisplayMapper
import kotlinx.coroutines.launch
import reservationstate.ReservationContent
import reservationstate.ReservationError
import reservationstate.ReservationLoading
import usecase.GetTicketShopUseCase

class ReservationViewModel(
    private val getTicketShop: GetTicketShopUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper
) : ViewModel() {

    /**
     * Typed as Any, so observers must check whether they received the loading, content or error
     * class.
     */
    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    /**
     * Loading starts here, before any observer can attach.
     */
    init {
        loadTicketShop()
    }

    private fun loadTicketShop() {
        viewModelScope.launch {
            mutableState.l(ReservationLoading)

            val ticketDetailsResult = getTicketShop()

            ticketDetailsResult.onSuccess {
                mutableState.l(ReservationContent(it))
            }

            ticketDetailsResult.onFailure {
                // Every failure is reported with this one fixed error code, whatever exception
                // occurred. Only the exception itself varies.
                val errorCode = AjaxErrorCode.COOKIE_FETCH_FAILURE
                // The retry callback calls loadTicketShop again, which restarts from the loading
                // marker.
                mutableState.l(
                    ReservationError(
                        ajaxErrorDisplayMapper(
                            errorCode,
                            errorCode.lsTitleKey,
                            errorCode.lsMessageKey,
                            exception = it,
                            onRetry = { loadTicketShop() }
                        )
                    )
                )
            }
        }
    }
}
