/*
 * Loads profile account details when created and drives the account screen through two state flows
 * and one event flow. loadingStateFlow carries the main screen through loading, showing, birthdate
 * edits and deletion. formStateFlow is null until a save starts and then carries the save progress
 * and its result dialog. Fields from the last successful load are cached and passed to every save,
 * so a save made before loading finishes sends null. Each failure is logged and becomes an
 * ErrorDialogState whose retry repeats the same call with the same arguments.
 */
package com.valraro.ajax.ui.compose.screens.profile.account

import accountdisplay.AccountDisplay
import accountdisplay.AccountFormDisplay
import accountmapper.AccountBirthdateDisplayMapper
import accountmapper.AccountDisplayMapper
import accountmapper.AccountFormDisplayMapper
import accountmapper.ProfileUpdatedDialogDisplayMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errordisplay.ErrorDisplayMapper
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import profile.ProfileDeleter
import profile.ProfileDetailsSource
import profile.ProfileSaver
import uistate.ContentState
import uistate.ErrorDialogState
import uistate.LoadingState
import ui.state.UiState

internal class AccountViewModel(
    private val getProfileAccountDetails: ProfileDetailsSource,
    private val saveProfileAccount: ProfileSaver,
    private val deleteProfile: ProfileDeleter,
    private val accountDisplayMapper: AccountDisplayMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
    private val accountFormDisplayMapper: AccountFormDisplayMapper,
    private val profileUpdatedDialogDisplayMapper: ProfileUpdatedDialogDisplayMapper,
    private val accountBirthdateDisplayMapper: AccountBirthdateDisplayMapper
) : ViewModel() {

    private val loadingState: MutableStateFlow<UiState> = MutableStateFlow(LoadingState)
    val loadingStateFlow: StateFlow<UiState> = loadingState

    private val formState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    val formStateFlow: StateFlow<UiState?> = formState

    /**
     * With no replay, emit suspends until current collectors take the event, and an event emitted
     * while nothing collects is lost.
     */
    private val successEvents = MutableSharedFlow<Unit>()
    val successEventFlow: SharedFlow<Unit> = successEvents

    /**
     * Null until the first successful load, then replaced on every reload.
     */
    private var accountFields: List<Field>? = null

    init {
        loadAccount()
    }

    private fun loadAccount() {
        viewModelScope.launch {
            loadingState.emit(LoadingState)
            val profile = getProfileAccountDetails.execute()
            profile
                .exceptionOrNull()
                ?.let { throwable ->
                    Logger.error(throwable)
                    loadingState.emit(
                        ErrorDialogState(
                            errorDisplay = errorDisplayMapper.map { loadAccount() }
                        )
                    )
                    return@launch
                }
            profile
                .getOrThrow()
                .apply {
                    // Stored before ContentState is emitted, so a save started from the shown
                    // content already sees the loaded fields.
                    accountFields = fields
                    loadingState.emit(ContentState(accountDisplayMapper.map(this)))
                }
        }
    }

    fun saveAccount(accountFormDisplay: AccountFormDisplay) {
        viewModelScope.launch {
            formState.emit(LoadingState)
            val profileSaveRequest = accountFormDisplayMapper.map(accountFormDisplay)
            val isSuccess = saveProfileAccount.save(profileSaveRequest, accountFields)
            isSuccess
                .exceptionOrNull()
                ?.let { throwable ->
                    Logger.error(throwable)
                    formState.emit(
                        ErrorDialogState(
                            errorDisplay = errorDisplayMapper.map { saveAccount(accountFormDisplay) }
                        )
                    )
                    return@launch
                }
            // A successful save only sets the form state; loadingState keeps its earlier content
            // and is not reloaded.
            formState.emit(ContentState(profileUpdatedDialogDisplayMapper.map()))
        }
    }

    fun updateBirthdate(birthdate: LocalDate) {
        viewModelScope.launch {
            // update swaps the value atomically; in any state other than ContentState, such as
            // loading or an error, the new birthdate is ignored.
            loadingState.update { state ->
                if (state is ContentState<*>) {
                    // Formats the date with the pattern from the displayed dateSettings; the cast
                    // throws ClassCastException if the section is not an AccountDisplay.
                    ContentState(
                        section = (state.section as AccountDisplay).copy(
                            birthdate = accountBirthdateDisplayMapper.map(
                                birthdate,
                                (state.section as AccountDisplay).dateSettings.pattern
                            )
                        )
                    )
                } else {
                    state
                }
            }
        }
    }

    fun deleteProfile() {
        viewModelScope.launch {
            // Deletion reuses the main screen flow, so the content is replaced by LoadingState and
            // remains there after success while successEvents signals completion.
            loadingState.emit(LoadingState)
            val isSuccess = deleteProfile.execute()
            isSuccess
                .exceptionOrNull()
                ?.let { throwable ->
                    Logger.error(throwable)
                    loadingState.emit(
                        ErrorDialogState(
                            errorDisplay = errorDisplayMapper.map { deleteProfile() }
                        )
                    )
                    return@launch
                }
            successEvents.emit(Unit)
        }
    }
}
