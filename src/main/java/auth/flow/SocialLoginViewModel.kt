/*
 * Runs social login in a scope the caller supplies and publishes its progress on a shared flow:
 * loading first, then success or an error display. After authentication succeeds, loadTicket runs,
 * and either outcome emits success. An authentication failure is mapped to an ErrorDisplay whose
 * action restarts the whole login.
 */
package auth.flow

import app.auth.LoginProvider
import app.error.ErrorScreenMapper
import app.session.ProcessMsalAuthentication
import app.ticket3.TicketProfileLoader
import error.display.ErrorDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class SocialLoginViewModel @Inject constructor(
    private val socialLogin: ProcessMsalAuthentication,
    private val sendProfileToTIXnGo: TicketProfileLoader,
    private val errorDisplayMapper: ErrorScreenMapper,
) {
    /**
     * With no replay, a collector that subscribes late misses SocialLoginLoading and the result.
     */
    private val _state = MutableSharedFlow<SocialLoginState>()
    val results: SharedFlow<SocialLoginState> = _state

    /**
     * The caller owns the scope, so cancelling it stops an in-flight login as well as any retry
     * started from the error action.
     */
    fun performLogin(scope: CoroutineScope, loginProvider: LoginProvider) {
        scope.launch {
            _state.emit(SocialLoginState.SocialLoginLoading)

            // onSuccess and onFailure are inline, which lets the suspending emit calls run
            // directly inside their lambdas.
            socialLogin.authenticate(loginProvider)
                .onSuccess {
                    // Login counts as successful even if sending the profile fails.
                    sendProfileToTIXnGo.loadTicket()
                        .onSuccess {
                            _state.emit(SocialLoginState.SocialLoginSuccess)
                        }
                        .onFailure {
                            _state.emit(SocialLoginState.SocialLoginSuccess)
                        }
                }
                .onFailure { exception ->
                    _state.emit(
                        SocialLoginState.SocialLoginError(
                            errorDisplayMapper.toErrorScreen(exception) {
                                // A retry relaunches in the same scope with the same provider, so
                                // SocialLoginLoading is emitted again.
                                performLogin(scope, loginProvider)
                            }
                        )
                    )
                }
        }
    }

    sealed class SocialLoginState {
        data object SocialLoginLoading : SocialLoginState()
        data object SocialLoginSuccess : SocialLoginState()
        /**
         * A plain class, not a data class, so two errors compare by identity even when their
         * displays are equal.
         */
        class SocialLoginError(
            val errorDisplay: ErrorDisplay,
        ) : SocialLoginState()
    }
}
