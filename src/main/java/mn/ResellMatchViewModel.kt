/*
 * Looks up resell tickets for a match event through ResellTicketCache and publishes each
 * successful result as a TicketLayoutDisplay. Each call to emitMatchEvents starts its own
 * coroutine in viewModelScope, so overlapping calls run independently and each sets its own
 * loading flag.
 */
package mn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ticketlayout.TicketLayoutDisplay
import app.tickets3.ResellTicketCache

@HiltViewModel
public class ResellMatchViewModel @Inject constructor(
    private val resellCallHandler: ResellTicketCache,
) : ViewModel() {
    private val _loadingState = MutableStateFlow(false)
    private val loadingStateFlow: StateFlow<Boolean> = _loadingState

    /**
     * replay = 1 keeps the latest display, so a collector that subscribes after the lookup still
     * receives it.
     */
    private val _matchEvents = MutableSharedFlow<TicketLayoutDisplay>(replay = 1)
    val matchEventsFlow: SharedFlow<TicketLayoutDisplay> = _matchEvents

    // Marks the screen as loading while the block runs.
    private fun runWithLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            _loadingState.update { true }
            block()
            _loadingState.update { false }
        }
    }

    fun emitMatchEvents(matchEventId: String) {
        runWithLoading {
            val result = resellCallHandler.searchResellTickets(matchEventId)
            // A failed lookup emits nothing and reports no error, so the last replayed display
            // stays in place.
            if (result.isSuccess) {
                _matchEvents.emit(TicketLayoutDisplay(matchEventId, result.getOrThrow(), null, null))
            }
        }
    }
}
