/*
 * Loads profile settings when the view model is created and publishes them through uiState as
 * loading, content or an error dialog. A language change reuses the same state: it shows loading,
 * and on success it fetches the settings again instead of patching them in place. On failure, the
 * error state's retry reruns the failed call with the same argument. The push notification toggle
 * changes no state here.
 */
package com.valraro.ajax.ui.compose.screens.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errordisplay.ErrorDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import language.LanguageType
import languageusecases.ChangeLanguageUseCase
import notificationusecases.SetPushNotificationsUseCase
import profileusecases.GetProfileSettingsDetailsUseCase
import settingsdisplay.ProfileSettingsDisplayMapper
import timber.log.Timber
import uistate.ContentState
import uistate.ErrorDialogState
import uistate.LoadingState

internal class ProfileSettingsViewModel(
    private val getProfileSettingsDetails: GetProfileSettingsDetailsUseCase,
    private val changeLanguage: ChangeLanguageUseCase,
    private val setPushNotifications: SetPushNotificationsUseCase,
    private val profileSettingsDisplayMapper: ProfileSettingsDisplayMapper,
    private val errorDisplayMapper: ErrorDisplayMapper,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<CombinedUiState<ProfileSettingsDisplayData?>> =
        MutableStateFlow(LoadingState)

    internal val uiState: StateFlow<CombinedUiState<ProfileSettingsDisplayData?>> = mutableUiState

    init {
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            mutableUiState.emit(LoadingState)

            getProfileSettingsDetails
                .execute()
                .onSuccess {
                    val displayData = profileSettingsDisplayMapper.map(it)
                    mutableUiState.emit(ContentState(displayData))
                }
                .onFailure {
                    Timber.e(it)
                    mutableUiState.emit(ErrorDialogState(errorDisplayMapper.map { loadSettings() }))
                }
        }
    }

    internal fun updateLanguage(languageType: String) {
        viewModelScope.launch {
            mutableUiState.emit(LoadingState)

            // languageType must equal the key of some LanguageType entry, because first throws
            // when none matches. That throw happens before the use case runs, so it never reaches
            // onFailure below.
            val mapResult = LanguageType.values().first { it.key == languageType }

            changeLanguage
                .execute(mapResult)
                .onSuccess {
                    // This starts a separate coroutine that emits LoadingState again, then the
                    // freshly fetched settings.
                    loadSettings()
                }
                .onFailure {
                    Timber.e(it)
                    mutableUiState.emit(
                        ErrorDialogState(errorDisplayMapper.map { updateLanguage(languageType) })
                    )
                }
        }
    }

    internal fun updatePushNotifications(enabled: Boolean) {
        viewModelScope.launch {
            // The returned result is not inspected, so uiState stays unchanged on both success and
            // failure.
            setPushNotifications.execute(enabled)
        }
    }
}
