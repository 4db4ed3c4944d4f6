package app.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ui.state.CreateCaseRequest
import ui.state.UiState

/**
 * Maps the values of [MutableStateFlow] safely, avoiding race conditions.
 *
 * @param mapFunction The logic to map the [MutableStateFlow] value.
 */
inline fun MutableStateFlow<UiState>.mapStateValue(mapFunction: (value: Any?) -> Any?) {
    // update retries on concurrent changes, so mapFunction may run more than once.
    update { old ->
        if (old is CreateCaseRequest<*>) {
            CreateCaseRequest(mapFunction(old.data))
        } else {
            // Other states pass through untouched and mapFunction is not called.
            old
        }
    }
}
