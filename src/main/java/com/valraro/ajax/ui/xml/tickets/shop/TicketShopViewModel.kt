/*
 * Loads ticket shop data through a use case and publishes the outcome as one observable state:
 * loading first, then either the loaded data or an error display. On failure, an error code and
 * display model are built, and the display's retry action starts the whole load again.
 */
package com.valraro.ajax.ui.xml.tickets.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import errordisplay.AjaxErrorDisplayMapper
import ticketshop.GetTicketShopUseCase
import ticketshopstate.LoadingState
import ticketshopstate.ShowErrorState
import ticketshopstate.TicketShopLoadedState
import kotlinx.coroutines.launch

class TicketShopViewModel(
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val getTicketShop: GetTicketShopUseCase,
) : ViewModel() {

    /**
     * Typed as Any, so observers must check which state class they received.
     */
    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    private fun showError(throwable: Throwable) {
        // Only the throwable's message, which may be null, feeds the code lookup.
        val code = ajaxErrorCodeMapper.map(throwable.message)
        val display =
            ajaxErrorDisplayMapper.create(
                code = code,
                titleKey = "error_ticketshop_title",
                messageKey = "error_ticketshop_message",
                throwable = throwable,
                onRetry = { loadTicketShop() },
            )
        mutableState.value = ShowErrorState(display)
    }

    fun loadTicketShop() {
        // Assigning value is synchronous, so observers see loading before the coroutine starts.
        mutableState.value = LoadingState
        viewModelScope.launch {
            getTicketShop()
                .onSuccess { data ->
                    mutableState.value = TicketShopLoadedState(data.second, data.third, data.first)
                }
                .exceptionOrNull()
                ?.let { showError(it) }
        }
    }

}
