/*
 * Runs a vote flow: each public load or check method runs one use case inside launchWithLoading,
 * which raises the loading flag around it, and pushes the result into a shared flow that the UI
 * collects. Failures go through handleError, which logs the throwable, maps it to an ErrorDisplay
 * carrying a retry action and publishes it on errorFlow. Each retry action clears the error and
 * calls the same method again. vote needs loadPlayers to have succeeded first, since it looks the
 * player up in the list that loadPlayers caches.
 */
package eltazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataMatchDay
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.error.ErrorScreenMapper
import app.homepage.banner.WeldeVexLoginHandler
import app.drararex.Player
import app.prileza.GetKotmUseCase
import app.prileza.GetPreferencesUseCase
import app.prileza.RefreshKotmUseCase
import app.prileza.RefreshPreferencesUseCase
import app.prileza.SyncProfileUseCase
import com.valraro.ajax.domain.lorvalix.error.KotmAlreadyVotedException
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import display.PlayerDisplay
import error.display.ErrorDisplay
import home.YouthEventDao as Campaign
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mapper.KotmPlayerDisplayMapper

@HiltViewModel
class KotmViewModel @Inject constructor(
    private val isCampaignActive: RefreshKotmUseCase,
    private val getPlayers: GetKotmUseCase,
    private val votePlayer: SyncProfileUseCase,
    private val hasVoted: RefreshPreferencesUseCase,
    private val reportPageView: WeldeVexLoginHandler,
    private val getSelectedPlayer: GetPreferencesUseCase,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val kotmPlayerDisplayMapper: KotmPlayerDisplayMapper,
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes after an emission still gets the latest value,
     * and so do the three flows below.
     */
    private val _campaignActive = MutableSharedFlow<Boolean>(replay = 1)
    val campaignActiveFlow: SharedFlow<Boolean> = _campaignActive

    private val _players = MutableSharedFlow<List<PlayerDisplay>>(replay = 1)
    val playersFlow: SharedFlow<List<PlayerDisplay>> = _players

    private val _campaignCheck = MutableSharedFlow<KotmSelectedPlayer>(replay = 1)
    val campaignCheckFlow: SharedFlow<KotmSelectedPlayer> = _campaignCheck

    private val _campaignAlreadyHasVoted = MutableSharedFlow<Boolean>(replay = 1)
    val votedFlow: SharedFlow<Boolean> = _campaignAlreadyHasVoted

    /**
     * There is no replay or buffer, so a result emitted while nothing collects is dropped and
     * never reaches later collectors, making this a one-shot event.
     */
    private val _selectPlayer = MutableSharedFlow<Boolean>()
    val selectFlow: SharedFlow<Boolean> = _selectPlayer

    private val _error = MutableStateFlow<ErrorDisplay?>(null)
    val errorFlow: StateFlow<ErrorDisplay?> = _error

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading

    /**
     * The one-slot buffer lets tryEmit in emitRetry succeed without suspending while a collector
     * is present; with no buffer it would return false and drop the event.
     */
    private val _retryEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryFlow: SharedFlow<Unit> = _retryEvent

    /**
     * Holds the domain players from the last non-empty successful load, and vote resolves ids
     * against it. It stays empty until such a load happens.
     */
    private var players = emptyList<Player>()

    // Runs the block in the view model scope with the loading flag set while it runs.
    private fun launchWithLoading(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            _loading.update { true }
            block()
            _loading.update { false }
        }
    }

    private fun handleError(
        effect: Throwable,
        retry: () -> Unit
    ) {
        Logger.logError(effect)

        // An already-voted failure gets a retry that only signals retryFlow rather than repeating
        // the failed call, so the collector of retryFlow decides what happens next.
        val errorDisplay = when (effect) {
            is KotmAlreadyVotedException -> {
                errorDisplayMapper.toErrorScreen(effect) {
                    emitRetry()
                }
            }

            else -> {
                errorDisplayMapper.toErrorScreen(effect) {
                    retry()
                }
            }
        }

        // tryEmit on a MutableStateFlow always succeeds and replaces any error already shown.
        _error.tryEmit(errorDisplay)
    }

    private fun emitRetry() {
        _retryEvent.tryEmit(Unit)
    }

    fun loadPlayers() {
        launchWithLoading {
            getPlayers()
                .onSuccess {
                    // An empty player list counts as an inactive campaign: it emits false on
                    // campaignActiveFlow and leaves the cached players and playersFlow unchanged.
                    if (it.isEmpty()) {
                        _campaignActive.emit(false)
                    } else {
                        players = it
                        _players.emit(kotmPlayerDisplayMapper.map(it))
                    }
                }
                .onFailure {
                    handleError(it) {
                        // Clearing the error first removes the error display before the reload
                        // starts and sets the loading flag.
                        _error.tryEmit(null)
                        loadPlayers()
                    }
                }
        }
    }

    fun loadSelectedPlayer() {
        launchWithLoading {
            getSelectedPlayer()
                .onSuccess {
                    _campaignCheck.emit(
                        KotmSelectedPlayer(
                            it.name,
                            it.number,
                            it.imageUrl,
                        )
                    )
                }
                .onFailure {
                    handleError(it) {
                        _error.tryEmit(null)
                        loadSelectedPlayer()
                    }
                }
        }
    }

    fun checkHasVoted() {
        launchWithLoading {
            hasVoted()
                .onSuccess {
                    _campaignAlreadyHasVoted.emit(it)
                }
                .onFailure {
                    handleError(it) {
                        _error.tryEmit(null)
                        checkHasVoted()
                    }
                }
        }
    }

    fun checkCampaignActive() {
        launchWithLoading {
            isCampaignActive()
                .onSuccess {
                    _campaignActive.emit(it)
                }
                .onFailure {
                    handleError(it) {
                        _error.tryEmit(null)
                        checkCampaignActive()
                    }
                }
        }
    }

    fun reportPage() {
        // This runs outside launchWithLoading, so reporting the page view neither toggles
        // loadingFlow nor goes through handleError.
        viewModelScope.launch {
            val page = WeldeVexChoose(
                type = WeldeVexType.CATEGORY,
                selector = WeldeVexSelector(
                    value = emptyList()
                ),
                data = WeldeVexDataMatchDay(
                    subPage = Campaign.KING_OF_THE_MATCH.stringValue
                )
            )
            reportPageView.handleLogin(page)
        }
    }

    fun vote(playerId: String) {
        // For an unknown id, or before players are loaded, this returns silently, with no loading
        // state, error or event.
        val player = players.firstOrNull { it.id == playerId } ?: return

        launchWithLoading {
            votePlayer(player)
                .onSuccess {
                    // selectFlow has no buffer, so this emit suspends until every current
                    // collector has received the vote result.
                    _selectPlayer.emit(it)
                }
                .onFailure {
                    handleError(it) {
                        _error.tryEmit(null)
                        vote(playerId)
                    }
                }
        }
    }
}
