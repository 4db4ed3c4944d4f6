/*
 * Drives the profile settings screen by loading app settings, combining them with the goalalert
 * topic subscription and the cookie banner flag into a display model, and publishing InitialState,
 * ErrorState or CreateCaseRequest through uiStateFlow. Changing the language and loading settings
 * both end either in a fresh load or in an error screen whose retry repeats the same call. The two
 * push toggles go to different places, one to topic subscription and one to the remote
 * notification use case, and their failures are only logged. The banner flag is held here so each
 * reload keeps the visibility last chosen.
 */
package app.config2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.fcm2.TopicFetcher
import app.fcm2.TopicRemover
import app.fcm2.TopicSubscriptionChecker
import app.source.SetUserLanguageUseCase
import app.usecase.SetRemoteNotifications
import app.util.mapStateValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import language.Language
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import mapper.ProfileSettingsDisplayMapper
import profile.settings.ProfileSettingsDisplayModel
import profile.usecase.AppSettingsUseCase
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    private val getProfileSettingsDetails: AppSettingsUseCase,
    private val changeLanguage: SetUserLanguageUseCase,
    private val setPushNotifications: SetRemoteNotifications,
    private val profileSettingsDisplayMapper: ProfileSettingsDisplayMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val subscribeToTopic: TopicFetcher,
    private val unsubscribeFromTopic: TopicRemover,
    private val isSubscribedToTopic: TopicSubscriptionChecker
) : ViewModel() {

    /**
     * Every public action emits into this from viewModelScope, and the screen only observes the
     * read-only view below.
     */
    private val uiState: MutableStateFlow<UiState> =
        MutableStateFlow(InitialState)
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    /**
     * Passed to the mapper on every load, so a refresh rebuilds the model with the banner in the
     * state onShowCookieBanner last set.
     */
    private var cookieBannerVisible: Boolean = false
    fun updatePushNotifications(isEnabled: Boolean) {
        viewModelScope.launch {
            // Disabling removes the goalalert topic and enabling adds it; a failure is logged and
            // the UI state is left as it was.
            val result = if (isEnabled.not()) {
                unsubscribeFromTopic.removeTopic("goalalert")
            } else {
                subscribeToTopic.fetchTopic("goalalert")
            }
            result.onFailure { cause -> Logger.errorLogger.log(cause) }
        }
    }

    fun changeLanguage(languageType: String) {
        viewModelScope.launch {
            uiState.emit(InitialState)
            // languageType must equal some Language key, since first throws when no entry matches.
            val language = Language.entries.first { it.key == languageType }
            val result = changeLanguage.execute(language)
            val error = result.exceptionOrNull()
            if (error == null) {
                // A successful change triggers a full reload, which emits InitialState again and
                // then either the new display model or an error.
                refreshProfileSettings()
            } else {
                Logger.errorLogger.log(error)
                uiState.emit(
                    ErrorState(
                        errorDisplayMapper.toErrorScreen(error) {
                            // Retry repeats the change with the same language key.
                            changeLanguage(languageType)
                        }
                    )
                )
            }
        }
    }

    fun togglePushNotifications(isEnabled: Boolean) {
        viewModelScope.launch { setPushNotifications.invoke(isEnabled) }
    }

    fun refreshProfileSettings() {
        viewModelScope.launch {
            uiState.emit(InitialState)
            val result = getProfileSettingsDetails.getAppSettings()
            val error = result.exceptionOrNull()
            if (error != null) {
                Logger.errorLogger.log(error)
                uiState.emit(
                    ErrorState(
                        errorDisplayMapper.toErrorScreen(error) {
                            refreshProfileSettings()
                        }
                    )
                )
                return@launch
            }

            // getOrThrow cannot throw here because the failure case returned above.
            val profileSettings = result.getOrThrow()
            // The subscription lookup is awaited before mapping, and the mapper receives
            // onShowCookieBanner so the screen's banner toggle feeds back into this view model.
            val displayModel = profileSettingsDisplayMapper.map(
                profileSettings,
                cookieBannerVisible,
                isGoalAlertSubscribed()
            ) { showBanner -> onShowCookieBanner(showBanner) }

            uiState.emit(CreateCaseRequest(displayModel))
        }
    }

    private suspend fun isGoalAlertSubscribed(): Boolean {
        val result = isSubscribedToTopic.isSubscribed("goalalert")
        result.onFailure { error -> Logger.errorLogger.log(error) }
        // A failed lookup is logged and counted as not subscribed, so the screen still loads.
        return result.getOrDefault(false)
    }

    fun onShowCookieBanner(isVisible: Boolean) {
        cookieBannerVisible = isVisible
        // Only the banner part of the current model is rewritten through the mapper, without
        // reloading settings.
        uiState.mapStateValue { currentDisplayModel ->
            mapWithCookieBanner(isVisible, currentDisplayModel as ProfileSettingsDisplayModel)
        }
    }

    private fun mapWithCookieBanner(
        isVisible: Boolean,
        currentDisplayModel: ProfileSettingsDisplayModel
    ): ProfileSettingsDisplayModel {
        return profileSettingsDisplayMapper.updateCookieBanner(currentDisplayModel, isVisible)
    }

}
