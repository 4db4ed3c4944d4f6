/*
 * Hilt view model exposing a string event stream as a read-only SharedFlow. With no replay and no
 * buffer, late collectors miss earlier events, and an emit waits for active collectors. With no
 * collectors, an emitted value is dropped.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

@HiltViewModel
public final class SharedEventViewModel extends ViewModel {
    private final MutableSharedFlow<String> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    private final SharedFlow<String> eventsFlow = events;

    @Inject
    public SharedEventViewModel() {
    }

    public final SharedFlow<String> getEvents() {
        return this.eventsFlow;
    }
}
