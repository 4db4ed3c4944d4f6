/*
 * Drives the login screen: it signs users in and out, checks for an existing session and loads
 * which social login providers to show. Results reach the UI through a loading StateFlow and
 * LiveData streams exposed through toMediator. Most actions launch their own coroutine in
 * viewModelScope, and a successful login starts several follow-up coroutines without waiting on
 * them. A failure posts an error dialog whose action repeats the failed call, plus a SessionState
 * that tells an unauthorized client error apart from any other failure.
 */
package login

import analytics3.ProfileAnalyticsSync
import app.error.ErrorScreenMapper
import app.session.ClearUserSession
import app.session.SetNotificareUser
import app.session.UserAuthSaver
import app.source.LanguageUseCase
import app.ticket3.TicketProfileLoader
import app.update2.SessionState
import app.usecase.AddUserTag
import app.util.toMediator
import app.auth.LoginProvider
import auth2.AuthenticationResult
import auth3.MsalLoginChecker
import auth3.SocialLinksProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.ClientException
import error.display.ErrorDisplay
import com.valraro.ajax.ui.xml.onboarding.model.AuthenticationState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import profile.usecase.SettingsProvider

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val login: UserAuthSaver,
    private val logout: ClearUserSession,
    private val getLanguagePreference: SettingsProvider,
    private val setUserPreferredLanguageNotificare: AddUserTag,
    private val isLoggedIn: MsalLoginChecker,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val getSocialLoginProvidersToShow: SocialLinksProvider,
    private val processAuthenticationResult: SetNotificareUser,
    private val sendProfileToTIXnGo: TicketProfileLoader,
    private val sendEmailAddressForAnalytics: ProfileAnalyticsSync,
    private val getStringForKey: LanguageUseCase,
) : ViewModel() {

    /**
     * Set only by withLoading, and only checkLoggedIn uses withLoading, so other actions never
     * change this flag.
     */
    private val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow

    /**
     * Gets Unauthenticated from checkLoggedIn and Authenticated from setLoading.
     */
    private val alertMessage = MutableLiveData<AuthenticationState>()
    val alertMessageLiveData = alertMessage.toMediator()

    private val socialLoginProviders = MutableLiveData<Map<LoginProvider, Boolean>>()
    val socialLoginProvidersLiveData = socialLoginProviders.toMediator()

    private val errorDialog = MutableLiveData<ErrorDisplay>()
    val errorDialogLiveData = errorDialog.toMediator()

    /**
     * Is true while a login attempt is in progress, and goes back to false after a failure or once
     * setLoading finishes.
     */
    private val loginSuccess = MutableLiveData<Boolean>()
    val loginSuccessLiveData = loginSuccess.toMediator()

    /**
     * Only handleError writes this.
     */
    private val accountRemovalResult = MutableLiveData<SessionState>()
    val accountRemovalResultLiveData = accountRemovalResult.toMediator()

    /**
     * The flag clears when block returns, but coroutines that block launches (such as setLoading)
     * may still be running then.
     */
    private fun withLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            // Set loading to true
            loadingFlow.update { true }

            // Perform the async task
            block()

            // Set loading to false
            loadingFlow.update { false }
        }
    }

    fun loadSocialLoginProviders() {
        viewModelScope.launch {
            val result = getSocialLoginProvidersToShow.loadSocialLinks()

            // A failed load posts nothing, so observers keep the previous map.
            result.onSuccess { socialLoginLinks ->
                socialLoginProviders.value = socialLoginLinks
            }
        }
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            // Set before the credential check. A successful login resets it through
            // setLoading; a failed login resets it directly.
            loginSuccess.value = true

            val result = login.login(username, password)

            // Each of these three calls launches its own coroutine and returns at once, so they
            // start in this order but may finish in any order.
            result.onSuccess { authenticationResult ->
                sendEmailForAnalytics(authenticationResult.email)
                processLoginResult(authenticationResult)
                // Passing true makes the ticket profile load run before Authenticated is posted.
                setLoading(true)
            }
            result.onFailure { error ->
                loginSuccess.value = false
                // The retry closure runs the login again with the same credentials.
                handleError(error = error) { login(username, password) }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            val result = logout.run()

            result.onFailure { error ->
                handleError(error) {
                    logout()
                }
            }
        }
    }

    fun checkLoggedIn() {
        withLoading {
            // An existing session skips the ticket load and sends no email, so null is passed to
            // analytics.
            if (isLoggedIn.isMsalLoggedIn()) {
                sendEmailForAnalytics()
                setLoading(false)
            } else {
                alertMessage.value = AuthenticationState.Unauthenticated
            }
        }
    }

    /**
     * The flag only decides whether loadTicket runs first. Every call ends by posting
     * Authenticated and clearing loginSuccess.
     */
    private fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            if (loading) {
                sendProfileToTIXnGo.loadTicket()
            }
            alertMessage.value = AuthenticationState.Authenticated
            loginSuccess.value = false
        }
    }

    /**
     * The preferred language is sent only after setUser succeeds. A setUser failure is not
     * reported.
     */
    private fun processLoginResult(authenticationResult: AuthenticationResult) {
        viewModelScope.launch {
            processAuthenticationResult.setUser(authenticationResult).onSuccess {
                setPreferredLanguage()
            }
        }
    }

    /**
     * Posts the dialog first, then the session state. An unauthorized ClientException maps to
     * SessionUnauthorized, and any other throwable maps to SessionOther.
     */
    private fun handleError(error: Throwable, retryBlock: () -> Unit) {
        val errorDisplay = errorDisplayMapper.toErrorScreen(
            throwable = error,
            buttonText = getStringForKey.getString("account_remove_popup_button_cancel"),
            onAction = retryBlock
        )
        errorDialog.value = errorDisplay

        when (error) {
            is ClientException -> {
                when {
                    error.isUnauthorized() -> {
                        accountRemovalResult.value = SessionState.SessionUnauthorized
                    }
                    else -> {
                        accountRemovalResult.value = SessionState.SessionOther
                    }
                }
            }
            else -> {
                accountRemovalResult.value = SessionState.SessionOther
            }
        }
    }

    private fun sendEmailForAnalytics(email: String? = null) {
        viewModelScope.launch {
            sendEmailAddressForAnalytics.syncUserId(email)
        }
    }

    private fun setPreferredLanguage() {
        viewModelScope.launch {
            val language = getLanguagePreference.getSettings()
            // A failure is only logged and never reaches the UI.
            setUserPreferredLanguageNotificare.invoke(language).onFailure { failure ->
                Logger.d(failure, "failure setting the user preferred language in notificare")
            }
        }
    }

}
