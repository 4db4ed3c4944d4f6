/*
 * Looks up the active ticket ids for one event and publishes them as a display state through the
 * replaying events flow. A successful lookup emits a state holding the event id and the ids, with
 * the two remaining constructor arguments left null. A failed lookup is only logged and emits
 * nothing, so collectors keep whatever state was replayed before.
 */
package ticket2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket3.ActiveTicketNamesProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ticketlayout.TicketLayoutDisplay as ActiveQrTicketsState

@HiltViewModel
class ActiveQrTicketsViewModel @Inject constructor(
    private val getActiveQrTicketIds: ActiveTicketNamesProvider
) : ViewModel() {
    // Keeps the latest state for collectors that subscribe later.
    private val mutableEvents = MutableSharedFlow<ActiveQrTicketsState>(replay = 1)
    val events: SharedFlow<ActiveQrTicketsState> = mutableEvents

    fun loadForEvent(eventId: String) {
        // The lookup runs on the IO dispatcher. Each call starts its own coroutine, which is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            getActiveQrTicketIds.listActiveTicketNames(eventId)
                .onSuccess { ids ->
                    mutableEvents.emit(
                        ActiveQrTicketsState(
                            eventId = eventId,
                            ticketIds = ids,
                            null,
                            null
                        )
                    )
                }
                .onFailure {
                    // Nothing is emitted here, so events still replays the last successful state,
                    // or nothing if none succeeded.
                    Logger.report(it)
                }
        }
    }
}
