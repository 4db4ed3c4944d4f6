/*
 * Drives the profile main screen through four state flows: the main content, a session error
 * popup, and two information dialogs for verification in progress and verification done. Nothing
 * loads on construction, so the screen must call loadMainDetails. Each call resets the main state
 * to loading and clears the popup before fetching. Token failures go to the separate popup flow,
 * while other failures replace the main content with a retryable error dialog. Each dialog flow
 * changes only through its own show and hide methods.
 */
package com.valraro.ajax.ui.compose.screens.profile.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.AuthTokenException
import com.valraro.ajax.domain.error.RefreshableAjaxException
import dialog.InformationDialogData
import errordisplay.ErrorDisplayMapper
import errordisplay.ErrorPopupDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profilemapper.ProfileMainDisplayMapper
import profilemapper.ProfileUserVerificationDoneDialogMapper
import profilemapper.ProfileUserVerificationInProcessDialogMapper
import session.LogoutUseCase
import uj0.a_2
import usecase.GetProfileMainDetailsUseCase
import viewstate.ContentState
import viewstate.ErrorDialogState
import viewstate.LoadingState
import viewstate.ViewState

internal class ProfileViewModel(
    private val getProfileMainDetails: GetProfileMainDetailsUseCase,
    private val logout: LogoutUseCase,
    private val profileMainDisplayMapper: ProfileMainDisplayMapper,
    private val errorPopupDisplayMapper: ErrorPopupDisplayMapper,
    private val profileUserVerificationInProcessDialogMapper: ProfileUserVerificationInProcessDialogMapper,
    private val profileUserVerificationDoneDialogMapper: ProfileUserVerificationDoneDialogMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
) : ViewModel() {

    /**
     * Stays LoadingState until loadMainDetails gets a result. It also stays LoadingState when a
     * token failure routes the error to errorPopup instead.
     */
    private val mutableMainState = MutableStateFlow<ViewState<ProfileMainDisplayObject>>(
        LoadingState,
    )
    val mainState: StateFlow<ViewState<ProfileMainDisplayObject>> = mutableMainState

    /**
     * Null means no popup. Only showTokenExpiredPopup sets it, and each loadMainDetails call
     * clears it.
     */
    private val mutableErrorPopup = MutableStateFlow<ErrorDialogState?>(null)
    val errorPopup: StateFlow<ErrorDialogState?> = mutableErrorPopup

    /**
     * Null means the dialog is hidden, as it is for the done dialog below.
     */
    private val mutableVerificationInProgressDialog =
        MutableStateFlow<InformationDialogData?>(null)
    val verificationInProgressDialog: StateFlow<InformationDialogData?> = mutableVerificationInProgressDialog

    private val mutableVerificationDoneDialog =
        MutableStateFlow<InformationDialogData?>(null)
    val verificationDoneDialog: StateFlow<InformationDialogData?> = mutableVerificationDoneDialog

    fun loadMainDetails() {
        viewModelScope.launch {
            // Emitting both resets first means a retry shows loading instead of the previous error
            // dialog or popup while the fetch runs.
            mutableMainState.emit(LoadingState)
            mutableErrorPopup.emit(null)
            getProfileMainDetails(true)
                .onSuccess { profile ->
                    mutableMainState.emit(ContentState(profileMainDisplayMapper.map(profile)))
                }
                .onFailure { showError(it) }
        }
    }

    fun showVerificationInProgressDialog() {
        viewModelScope.launch {
            mutableVerificationInProgressDialog.emit(profileUserVerificationInProcessDialogMapper.map())
        }
    }

    fun hideVerificationInProgressDialog() {
        viewModelScope.launch {
            mutableVerificationInProgressDialog.emit(null)
        }
    }

    fun showVerificationDoneDialog(shouldCreateService: Boolean) {
        viewModelScope.launch {
            // The flag is passed unchanged to the mapper, so it alone decides the dialog content
            // for this call.
            mutableVerificationDoneDialog.emit(profileUserVerificationDoneDialogMapper.map(shouldCreateService))
        }
    }

    fun hideVerificationDoneDialog() {
        viewModelScope.launch {
            mutableVerificationDoneDialog.emit(null)
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Neither outcome changes any state flow here, and a failure is only passed on to
            // a_2.a.c.
            logout.invoke().onFailure {
                a_2.a.c(it)
            }
        }
    }

    private suspend fun showRetryPopup(onRetry: () -> Unit) {
        // The error dialog takes the place of the content in mainState, so the screen shows it
        // instead of any earlier data.
        mutableMainState.emit(ErrorDialogState(errorDisplayMapper.map(onRetry)))
    }

    private suspend fun showTokenExpiredPopup() {
        mutableErrorPopup.emit(
            errorPopupDisplayMapper.map(
                Throwable(AjaxErrorCode.REFRESH_TOKEN_SUB_400.ajaxErrorCode),
            ),
        )
    }

    // Token failures show the session popup; any other failure offers a retry
    private suspend fun showError(error: Throwable) {
        a_2.a.c(error)
        // For example, a RefreshableAjaxException whose isRefreshable() is true leaves mainState
        // at LoadingState and fills errorPopup. Any unrelated exception replaces mainState with a
        // dialog whose retry calls loadMainDetails.
        when (error) {
            is RefreshableAjaxException -> {
                // When isRefreshable() is false, a retry is offered instead of the session popup.
                if (error.isRefreshable()) {
                    showTokenExpiredPopup()
                } else {
                    // The retry launches a fresh loadMainDetails coroutine, which emits
                    // LoadingState again before refetching.
                    showRetryPopup { loadMainDetails() }
                }
            }

            is AuthTokenException -> showTokenExpiredPopup()
            else -> showRetryPopup { loadMainDetails() }
        }
    }
}
