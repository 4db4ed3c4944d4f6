/*
 * Fetches the resell tickets for one match event and republishes them, paired with the requested
 * id, on a flow that replays the latest result to new collectors. A loading flag is set while the
 * fetch runs.
 */
package com.valraro.ajax.ui.xml.tickets.resell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import resellcall.ResellCallHandler
import resellevent.MatchResellTickets

class TicketResellViewModel(
    private val resellCallHandler: ResellCallHandler,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    private val loadingState: StateFlow<Boolean> = _loading
    private val _matchEvents = MutableSharedFlow<MatchResellTickets>(replay = 1)

    // Runs the block in the view model scope, flagging loading while it runs.
    private fun withLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            // The flag resets only after the block returns.
            _loading.value = true
            block()
            _loading.value = false
        }
    }

    val matchEvents: SharedFlow<MatchResellTickets> = _matchEvents

    /**
     * Only a successful call emits, so after a failure the previous result, if any, is still the
     * one replayed.
     */
    fun loadMatchEvents(matchEventId: String) = withLoading {
        resellCallHandler.getMatchEventResellTickets(matchEventId).onSuccess { events ->
            _matchEvents.emit(
                MatchResellTickets(
                    matchEventId,
                    events,
                ),
            )
        }
    }
}
