/*
 * Clears the local session when a reset is submitted and reports success or failure as a one-off
 * event on a shared flow.
 */
package auth.flow

import app.session.ClearLocalSession
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor(
    private val resetPassword: ClearLocalSession,
) {
    /**
     * No replay or buffer: emit waits for active collectors, and an event sent while none are
     * collecting is dropped.
     */
    private val _state = MutableSharedFlow<ResetPasswordResult>()
    val results: SharedFlow<ResetPasswordResult> = _state

    /**
     * The failure's exception is discarded, so collectors only learn that the reset failed.
     */
    suspend fun submitReset() {
        resetPassword.clear()
            .fold(
                onSuccess = {
                    _state.emit(ResetPasswordResult.OnSuccess)
                },
                onFailure = {
                    _state.emit(ResetPasswordResult.OnFailure)
                },
            )
    }

    sealed class ResetPasswordResult {
        data object OnSuccess : ResetPasswordResult()
        data object OnFailure : ResetPasswordResult()
    }
}
