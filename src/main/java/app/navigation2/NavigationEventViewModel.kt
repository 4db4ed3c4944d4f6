/*
 * Lets callers post navigation events, which are emitted on a shared flow from a coroutine in
 * viewModelScope so that postEvent itself never suspends.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import navigation.NavigationEvent as Address

/**
 * Broadcasts navigation requests to the collectors of [events].
 */
@HiltViewModel
class NavigationEventViewModel @Inject constructor() : ViewModel() {
    /**
     * With default settings there is no replay or buffer: an event emitted while nothing collects
     * is lost, and emit otherwise suspends until collectors take it.
     */
    private val eventFlow = MutableSharedFlow<Address>()
    val events: SharedFlow<Address> = eventFlow

    fun postEvent(to: Address) {
        viewModelScope.launch { eventFlow.emit(to) }
    }
}
