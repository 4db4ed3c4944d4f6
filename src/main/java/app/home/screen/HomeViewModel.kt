/*
 * Holds the home screen's UI state and fills it from a home refresh, a campaign settings fetch and
 * a radio art file. loadHome drives each cycle: it emits a built HomeDisplay or an ErrorState,
 * then fetchHome either inserts a radio block at the top or removes the header. Later edits
 * (loading flag, radio insert, header removal, item deletion) go through mapStateValue and cast
 * the current state to HomeDisplay, so they rely on a display having been emitted first.
 * radioAction carries the last radio block into the next display build.
 */
package app.home.screen

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.Settings as AppSettings
import app.error.ErrorScreenMapper
import app.home.display.HomeComponentDisplayMapper
import app.home.radio.HomeRadioDisplayFactory
import app.home3.HomeRefresher
import app.drararex.usecase.CampaignFetcher
import logging.Logger
import app.player.CoverImageLoader
import app.report.ReportPageRequester
import app.source.LanguageUseCase
import app.util.mapStateValue
import home.HomeRadioBlockDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import media.library.ArtUriBuilder
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import home.HomeDisplay
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getHome: HomeRefresher,
    private val getBelreTra: CampaignFetcher,
    private val radioArtFileProvider: CoverImageLoader,
    private val homeAnalyticsManager: ReportPageRequester,
    private val homeRadioDisplayMapper: HomeRadioDisplayFactory,
    private val radioArtFileUriMapper: ArtUriBuilder,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val homeDisplayMapper: HomeComponentDisplayMapper,
    private val getStringForKey: LanguageUseCase
): ViewModel() {

    /**
     * Starts as InitialState and is only written inside this class; the UI observes the read-only
     * state view below.
     */
    private val stateFlow = MutableStateFlow<UiState>(InitialState)
    val state: StateFlow<UiState> = stateFlow
    /**
     * Set when a radio block is inserted and passed into every later buildHomeDisplay, so a
     * rebuilt display can keep the radio block.
     */
    private var radioAction: HomeRadioBlockDisplay? = null

    private fun updateLoading(isLoading: Boolean) {
        stateFlow.mapStateValue { state ->
            homeDisplayMapper.setLoading(state as HomeDisplay, isLoading)
        }
    }

    /**
     * The callbacks given to the mapper call back into this class; onRefresh reloads with refresh
     * = true, so a pull from the UI shows the loading flag.
     */
    fun loadHome(refresh: Boolean) {
        viewModelScope.launch {
            homeAnalyticsManager.loadHomePage()
            // The loading flag is set and cleared only for refreshes, and the clear below runs
            // after both the home result and fetchHome are done.
            if(refresh) updateLoading(true)
            val result = getHome.refreshHome()
            result.onSuccess { matches ->
                stateFlow.emit(CreateCaseRequest(homeDisplayMapper.buildHomeDisplay(
                    components = matches,
                    radioBlock = radioAction,
                    onRefresh = {
                        loadHome(true)
                    },
                    onSponsorClick = ::reportSponsorClick,
                    onKotmClick = {
                        reportSponsorClick(getStringForKey.getString("analytics_click_matchday_kotm"))
                    },
                    onDeleteItemFromList = ::removeItemFromList,
                )))
            }.onFailure { error ->
                handleError(error)
            }
            // Runs whether the home refresh succeeded or failed, so the radio or header step
            // always follows the emitted state.
            fetchHome(refresh)
            if(refresh) updateLoading(false)
        }
    }

    // The radio block is only shown when the settings enable it; otherwise the header is removed.
    private suspend fun fetchHome(refresh: Boolean) {
        // A failed fetch or a failed settings mapping both become null here, and null takes the
        // same path as a disabled radio.
        val settings = getBelreTra.fetch(refresh).mapCatching { it.settings }.getOrNull()
        if(settings == null || !settings.clubRadio) {
            clearError()
            return
        }
        loadRadioTrackInstance(settings)
    }

    private suspend fun loadRadioArtUri(): Uri? {
        return radioArtFileProvider.fetchFile()?.let { file ->
            radioArtFileUriMapper.buildArtUri(artFile = file)
        }
    }

    private suspend fun loadRadioTrackInstance(settings: AppSettings) {
        // Resolved before the state update; it is null when fetchFile returns no file.
        val radioArtUri = loadRadioArtUri()
        stateFlow.mapStateValue { state ->
            if (homeDisplayMapper.hasHeader(state as HomeDisplay)) {
                state
            } else {
                val radioBlock = HomeRadioBlockDisplay(
                    homeRadioDisplay = homeRadioDisplayMapper.createDisplay(
                        settings = settings,
                        artWorkUri = radioArtUri,
                    ),
                    onClickRadioPlay = ::reportRadioPageView
                )
                radioAction = radioBlock
                // Index 0 puts the radio block first in the list.
                homeDisplayMapper.insertItem(state, radioBlock, 0)
            }
        }
    }

    /**
     * The retry action reloads with refresh = false, so retrying from the error screen does not
     * toggle the loading flag.
     */
    private suspend fun handleError(throwable: Throwable) {
        Logger.error(throwable = throwable)
        stateFlow.emit(ErrorState(
            errorDisplayMapper.toErrorScreen(
                throwable = throwable
            ) { loadHome(refresh = false) }
        ))
    }

    /**
     * Handed to the display as onDeleteItemFromList; the string key is passed straight to the
     * mapper.
     */
    private fun removeItemFromList(index: String) {
        stateFlow.mapStateValue { state ->
            homeDisplayMapper.removeItem(state as HomeDisplay, index)
        }
    }

    private fun clearError() {
        stateFlow.mapStateValue { state ->
            homeDisplayMapper.removeHeader(state as HomeDisplay)
        }
    }

    /**
     * Launched in viewModelScope because it is called from a plain click callback, and the call is
     * cancelled when the view model is cleared.
     */
    private fun reportRadioPageView() {
        viewModelScope.launch {
            homeAnalyticsManager.loadCategory()
        }
    }

    /**
     * Receives either the key from a sponsor click or the string looked up for the matchday click.
     */
    private fun reportSponsorClick(key: String) {
        viewModelScope.launch {
            homeAnalyticsManager.loadSearch(key)
        }
    }
}
