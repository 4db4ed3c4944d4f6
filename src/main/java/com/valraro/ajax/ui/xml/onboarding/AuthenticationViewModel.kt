/*
 * Drives the sign-in screen: it checks for an existing session, logs in with credentials, logs out
 * and loads social login providers, publishing results through LiveData and a StateFlow. A
 * successful login fans out into separate coroutines: the analytics email send, result processing
 * followed by the language update, and the profile send followed by Authenticated navigation.
 * These run in no fixed order relative to each other. Any failure from login or logout goes
 * through showError, which builds a dialog whose positive action repeats the same call.
 */
package com.valraro.ajax.ui.xml.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errordisplay.AjaxErrorDisplayMapper
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import com.valraro.ajax.domain.error.AuthTokenException
import tixngo.SendProfileToTIXnGoUseCase
import errormodel.AjaxErrorDisplay
import extensions.readOnly
import session.LoginResult
import preferences.HomeDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import authentication.LoginUseCase
import authentication.LogoutUseCase
import authentication.ProcessAuthenticationResultUseCase
import account.GetHomeUseCase
import account.GetSocialLoginProvidersUseCase
import navigation.AuthenticationNavigation
import notifications.SetUserPreferredLanguageUseCase
import analytics.SendEmailAddressForAnalyticsUseCase
import timber.log.Timber

class AuthenticationViewModel(
    private val login: LoginUseCase,
    private val logout: LogoutUseCase,
    private val getLanguagePreference: HomeDisplayMapper,
    private val setUserPreferredLanguageNotificare: SetUserPreferredLanguageUseCase,
    private val isLoggedIn: GetHomeUseCase,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val getSocialLoginProvidersToShow: GetSocialLoginProvidersUseCase,
    private val processAuthenticationResult: ProcessAuthenticationResultUseCase,
    private val sendProfileToTIXnGo: SendProfileToTIXnGoUseCase,
    private val sendEmailAddressForAnalytics: SendEmailAddressForAnalyticsUseCase,
) : ViewModel() {

    // ── State ─────────────────────────────────────────────────────────────────

    private val processingState = MutableStateFlow(false)
    /**
     * Only checkAuthentication sets this, through withProcessing; login and logout report progress
     * through loading instead.
     */
    val processing: StateFlow<Boolean> = processingState

    private val mutableNavigation = MutableLiveData<AuthenticationNavigation>()
    val navigation: LiveData<AuthenticationNavigation> = mutableNavigation.readOnly()

    /**
     * Holds whatever map the providers use case returns; if that call fails, the previous value
     * stays.
     */
    private val mutableSocialProviders = MutableLiveData<Map<String?, String?>>()
    val socialProviders: LiveData<Map<String?, String?>> =
        mutableSocialProviders.readOnly()

    private val mutableErrorDialog = MutableLiveData<AjaxErrorDisplay>()
    val errorDialog: LiveData<AjaxErrorDisplay> = mutableErrorDialog.readOnly()

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading.readOnly()

    // ── Public actions ────────────────────────────────────────────────────────

    fun loadSocialLoginProviders() {
        viewModelScope.launch {
            getSocialLoginProvidersToShow.getSocialLoginProvidersToShow()
                .onSuccess {
                    mutableSocialProviders.value = it
                }
        }
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            mutableLoading.value = true

            login.login(username, password)
                .onSuccess { loginResult ->
                    sendEmailForAnalytics(loginResult.email)
                    // Each of these calls launches its own coroutine, so navigation to
                    // Authenticated does not wait for processing or the language update.
                    processLoginResult(loginResult)
                    finishAuthentication(navigateToLoginGate = true)
                }
                .onFailure {
                    mutableLoading.value = false
                    // The retry runs login again with the same credentials, which restarts the
                    // loading flag.
                    showError(it) { login(username, password) }
                }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Only failure is handled, so a successful logout emits no navigation or state change.
            logout.logout()
                .onFailure { showError(it) { logout() } }
        }
    }

    fun checkAuthentication() {
        withProcessing {
            // An existing session sends a null email to analytics and finishes without sending the
            // profile, because navigateToLoginGate is false.
            if (isLoggedIn.isLoggedIn()) {
                sendEmailForAnalytics(email = null)
                finishAuthentication(navigateToLoginGate = false)
            } else {
                // Only this branch emits Unauthenticated; failed logins keep the current
                // navigation value and show a dialog instead.
                mutableNavigation.value = AuthenticationNavigation.Unauthenticated
            }
        }
    }

    // ── Private ───────────────────────────────────────────────────────────────

    private fun processLoginResult(loginResult: LoginResult) {
        viewModelScope.launch {
            // The language update happens only after processing succeeds; a processing failure is
            // silently dropped.
            processAuthenticationResult.process(loginResult)
                .onSuccess { updateUserPreferredLanguage() }
        }
    }

    private fun finishAuthentication(navigateToLoginGate: Boolean) {
        viewModelScope.launch {
            if (navigateToLoginGate) {
                // The result of the send is not checked. Navigation follows as soon as the call
                // returns, whether it succeeded or failed.
                sendProfileToTIXnGo.send(canResend = false)
            }
            mutableNavigation.value = AuthenticationNavigation.Authenticated
            mutableLoading.value = false
        }
    }

    private fun updateUserPreferredLanguage() {
        viewModelScope.launch {
            // A failure here is only logged, never shown to the user.
            setUserPreferredLanguageNotificare.setLanguage(getLanguagePreference.getLanguage())
                .onFailure {
                    Timber.d(it, "failure setting the user preferred language in notificare")
                }
        }
    }

    private fun sendEmailForAnalytics(email: String?) {
        viewModelScope.launch { sendEmailAddressForAnalytics.send(email) }
    }

    /**
     * The block's result of type T is discarded; only the true/false bracket around it is
     * observable.
     */
    private fun <T> withProcessing(block: suspend () -> T) {
        viewModelScope.launch {
            processingState.update { true }
            block()
            processingState.update { false }
        }
    }

    private fun showError(e: Throwable, onRetry: () -> Unit) {
        // The error code is derived from the exception message alone. The code then supplies both
        // the title and message keys.
        val code = ajaxErrorCodeMapper.map(e.message)
        mutableErrorDialog.value = ajaxErrorDisplayMapper.map(
            code = code,
            titleKey = code.lsTitleKey,
            messageKey = code.lsMessageKey,
            exception = e,
            onPositive = { onRetry() },
            isAuthentication = e is AuthTokenException,
        )
    }
}
