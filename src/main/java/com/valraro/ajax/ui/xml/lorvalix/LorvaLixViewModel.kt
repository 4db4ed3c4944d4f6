/*
 * Drives a player-voting screen. Each public loader runs a use case inside the counting launch
 * wrapper, sends successes to flows the UI collects, and passes failures to handleError.
 * handleError turns the throwable's message into an error code, builds an error display whose
 * retry callback clears dismissSignal and calls the same method again, and publishes it on
 * dismissSignal. vote acts only after loadPlayers has cached a non-empty list.
 */
package com.valraro.ajax.ui.xml.lorvalix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PageType
import analytics.PageViewEvent
import analytics.PageViewExtras
import analytics.PageViewParams
import category.CategoryType
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import errordisplay.AjaxErrorDisplay
import errormapper.AjaxErrorDisplayMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotm.GetPlayersUseCase
import kotm.GetSelectedPlayerUseCase
import kotm.HasVotedUseCase
import kotm.HomeVelreTorDisplayMapper
import kotm.RadioArtFileProvider
import kotmdisplay.KotmPlayerDisplayMapper
import kotmdisplay.KotmPlayerUiModel
import kotmmodel.PlayerItem
import tracking.ReportPageViewUseCase
import uj0.a_2

class LorvaLixViewModel(
    private val isCampaignActive: RadioArtFileProvider,
    private val getPlayers: GetPlayersUseCase,
    private val votePlayer: HomeVelreTorDisplayMapper,
    private val hasVoted: HasVotedUseCase,
    private val reportPageView: ReportPageViewUseCase,
    private val getSelectedPlayer: GetSelectedPlayerUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val kotmPlayerDisplayMapper: KotmPlayerDisplayMapper,
) :
    ViewModel() {

    /**
     * replay = 1 lets a collector that subscribes late still get the latest value. Both
     * checkCampaignActive and an empty loadPlayers result write false here.
     */
    private val _campaignActive = MutableSharedFlow<Boolean>(replay = 1)
    val campaignActiveFlow: SharedFlow<Boolean> = _campaignActive

    private val _players = MutableSharedFlow<List<KotmPlayerUiModel>>(replay = 1)
    val playersFlow: SharedFlow<List<KotmPlayerUiModel>> = _players

    private val _selectedPlayer = MutableSharedFlow<PlayerItem>(replay = 1)
    val selectedPlayerFlow: SharedFlow<PlayerItem> = _selectedPlayer

    private val _hasVoted = MutableSharedFlow<Boolean>(replay = 1)
    val hasVotedFlow: SharedFlow<Boolean> = _hasVoted

    /**
     * With no replay and no buffer, a vote result reaches only collectors subscribed when it is
     * emitted; with none subscribed, the value is dropped.
     */
    private val _voteResult = MutableSharedFlow<Boolean>()
    val voteResultFlow: SharedFlow<Boolean> = _voteResult

    /**
     * Holds the error currently shown, with null meaning none. Every retry callback sets it back
     * to null before running its call again.
     */
    private val _dismissSignal = MutableStateFlow<AjaxErrorDisplay?>(null)
    val dismissSignalFlow: StateFlow<AjaxErrorDisplay?> = _dismissSignal

    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoading

    /**
     * extraBufferCapacity = 1 lets the non-suspending tryEmit in handleError hold one pending
     * signal for a slow collector. A second signal arriving while that slot is full is dropped.
     */
    private val _retrySignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retrySignalFlow: SharedFlow<Unit> = _retrySignal

    /**
     * Holds the domain players from the last non-empty loadPlayers result, and vote resolves ids
     * against it. It stays empty until then.
     */
    private var allPlayers: List<PlayerItem> = emptyList()

    /**
     * Counts overlapping wrapped coroutines so the loading flag clears only after the last one
     * ends. For example, two loads raise it to 2, the first finishing leaves 1 with the flag still
     * true, and the second brings it to 0 and false.
     */
    private var activeLoads = 0

    // Runs the block with the loading flag raised for its duration.
    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            activeLoads++
            _isLoading.value = true
            try {
                block()
            } finally {
                // Being in finally, the decrement also runs when the block throws or is cancelled,
                // so the count cannot stay raised.
                activeLoads--
                _isLoading.value = activeLoads > 0
            }
        }
    }

    /**
     * Maps the failure to an error code, builds its display, and stores it in dismissSignal.
     * retryAction runs only when the user clicks retry, and only for codes other than the
     * already-voted one.
     */
    private fun handleError(throwable: Throwable, retryAction: () -> Unit) {
        a_2.a.c(throwable)
        val code = ajaxErrorCodeMapper.map(throwable.message)
        val display = when (code) {
            // An already cast vote is not retried; the screen is signalled instead.
            AjaxErrorCode.KOTM_ALREADY_VOTED_ERROR ->
                ajaxErrorDisplayMapper.toDisplay(
                    itemCode = code,
                    titleKey = code.lsTitleKey,
                    messageKey = code.lsMessageKey,
                    error = throwable,
                    onRetryClick = { _retrySignal.tryEmit(Unit) },
                )

            else ->
                ajaxErrorDisplayMapper.toDisplay(
                    itemCode = code,
                    titleKey = code.lsTitleKey,
                    messageKey = code.lsMessageKey,
                    error = throwable,
                    onRetryClick = { retryAction.invoke() },
                )
        }
        _dismissSignal.value = display
    }

    fun loadPlayers() {
        launch {
            getPlayers()
                .onSuccess { result ->
                    if (result.isEmpty()) {
                        _campaignActive.emit(false)
                    } else {
                        allPlayers = result
                        _players.emit(kotmPlayerDisplayMapper.map(result))
                    }
                }
                .onFailure { error ->
                    handleError(error) {
                        _dismissSignal.value = null
                        loadPlayers()
                    }
                }
        }
    }

    fun fetchSelectedPlayer() {
        launch {
            getSelectedPlayer()
                .onSuccess { _selectedPlayer.emit(it) }
                .onFailure { error ->
                    handleError(error) {
                        _dismissSignal.value = null
                        fetchSelectedPlayer()
                    }
                }
        }
    }

    fun fetchHasVoted() {
        launch {
            hasVoted()
                .onSuccess { _hasVoted.emit(it) }
                .onFailure { error ->
                    handleError(error) {
                        _dismissSignal.value = null
                        fetchHasVoted()
                    }
                }
        }
    }

    fun checkCampaignActive() {
        launch {
            isCampaignActive()
                .onSuccess { _campaignActive.emit(it) }
                .onFailure { error ->
                    handleError(error) {
                        _dismissSignal.value = null
                        checkCampaignActive()
                    }
                }
        }
    }

    fun trackPageView() {
        // This launch bypasses the wrapper, so reporting the page view never raises the loading
        // flag.
        viewModelScope.launch {
            reportPageView(
                PageViewEvent(
                    pageType = PageType.CATEGORY,
                    params = PageViewParams(emptyList()),
                    extras = PageViewExtras(
                        categoryCmsId = CategoryType.KING_OF_THE_MATCH.stringValue,
                    ),
                ),
            )
        }
    }

    fun vote(playerId: String) {
        // An unknown id, or calling this before players have loaded, returns silently with no
        // loading flag and no error.
        val player = allPlayers.find { it.id == playerId } ?: return
        launch {
            votePlayer(player)
                .onSuccess { _voteResult.emit(it) }
                .onFailure { error ->
                    handleError(error) {
                        _dismissSignal.value = null
                        // The retry repeats the lookup by id, so it still works if allPlayers was
                        // refreshed in the meantime.
                        vote(playerId)
                    }
                }
        }
    }
}
