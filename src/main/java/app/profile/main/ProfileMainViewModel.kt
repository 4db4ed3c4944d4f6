/*
 * Loads the profile details and exposes them through three state flows the UI observes: the screen
 * state, a logout popup, and a verification-in-progress dialog. Each public action launches its
 * own coroutine in the view model scope. A load first clears the screen and popup. It then turns
 * the result into content, or passes the failure to handleError, which picks between the logout
 * popup and an error screen whose action starts a fresh load.
 */
package app.profile.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valraro.ajax.domain.error.ClientException
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileMainScreenRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import error.display.ErrorPopupDisplay
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.error.ErrorScreenMapper
import app.ui.logout.LogoutPopupFactory
import app.session.ClearUserSession
import logging.Logger
import ok.ProfileCardDisplayMapper
import ok.VerificationInProgressMapper
import popupdialog.PopupDialogDisplay
import profile.usecase.ProfileMainDetailsUseCase
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class ProfileMainViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getProfileMainDetails: ProfileMainDetailsUseCase,
    private val logout: ClearUserSession,
    private val profileMainDisplayMapper: ProfileCardDisplayMapper,
    private val authPopupDisplayFactory: LogoutPopupFactory,
    private val profileUserVerificationInProcessDialogMapper: VerificationInProgressMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {

    /**
     * Decoded once at construction from the navigation arguments. Only its openQrDialog flag is
     * read, and that same flag is passed into every successful mapping, including retries.
     */
    private val route = savedStateHandle.toRoute<ProfileMainScreenRoute>()

    private val mutableUiState = MutableStateFlow<UiState>(InitialState)
    val uiState: StateFlow<UiState> = mutableUiState

    private val mutableDialogState = MutableStateFlow<ErrorPopupDisplay?>(null)
    val dialogState: StateFlow<ErrorPopupDisplay?> = mutableDialogState

    /**
     * Despite its name, this holds the verification-in-progress dialog. Null means no dialog, and
     * only dismissDialog clears it, so a new load leaves it in place.
     */
    private val mutableNavigationEvent = MutableStateFlow<PopupDialogDisplay?>(null)
    val navigationEvent: StateFlow<PopupDialogDisplay?> = mutableNavigationEvent

    fun loadProfileMainDetails() {
        viewModelScope.launch {
            // Resetting both flows first means a retry shows the initial state again and drops any
            // earlier logout popup before the new result arrives.
            mutableUiState.emit(InitialState)
            mutableDialogState.emit(null)

            // forceRefresh is always true here, so every load, retries included, asks for fresh
            // details.
            getProfileMainDetails
                .getMainDetails(forceRefresh = true)
                .onSuccess { profileMainDetails ->
                    mutableUiState.emit(
                        CreateCaseRequest(
                            data = profileMainDisplayMapper.map(
                                profileMainDetails,
                                route.openQrDialog
                            )
                        )
                    )
                }
                .onFailure { error ->
                    handleError(error)
                }
        }
    }

    fun showUserVerificationInProcessDialog(){
        viewModelScope.launch {
            mutableNavigationEvent.emit(
                value = profileUserVerificationInProcessDialogMapper.getVerificationInProgress()
            )
        }
    }

    fun dismissDialog(){
        viewModelScope.launch {
            mutableNavigationEvent.emit(null)
        }
    }

    /**
     * Only a failure is observed: it is logged and no state flow changes, so the UI gets no signal
     * either way.
     */
    fun logout() {
        viewModelScope.launch {
            logout.run()
                .exceptionOrNull()
                ?.let { Logger.error(it) }
        }
    }

    private suspend fun handleError(error: Throwable) {

        // This launches a new coroutine through loadProfileMainDetails rather than running inside
        // this one, so the error screen's action still works after this handler has returned.
        fun retryLoad() {
            loadProfileMainDetails()
        }

        suspend fun showErrorDialog() {
            mutableUiState.emit(
                ErrorState(
                    errorDisplay = errorDisplayMapper.toErrorScreen(
                        throwable = error,
                        onAction = {
                            retryLoad()
                        }
                    )
                )
            )
        }

        suspend fun emitAuthPopup() {
            mutableDialogState.emit(
                authPopupDisplayFactory.buildLogoutPopup()
            )
        }

        Logger.error(error)

        // An unauthorized client error leaves uiState at InitialState and shows the logout popup
        // instead. Every other error, other ClientExceptions included, replaces the screen with an
        // error state.
        when {
            error is ClientException && error.isUnauthorized() -> emitAuthPopup()
            else -> showErrorDialog()
        }
    }

}
