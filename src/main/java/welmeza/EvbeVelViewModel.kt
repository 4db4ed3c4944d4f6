/*
 * Fetches a login URL for an id, exposes the outcome as a UI state flow, and separately reports a
 * page-view event. loadEvbeVel resets the state to InitialState, then calls the use case in
 * viewModelScope. On success the result is mapped into CreateCaseRequest; on failure it is logged
 * and turned into an ErrorState whose retry calls loadEvbeVel again with the same id.
 */
package welmeza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataEvbevel
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.error.ErrorScreenMapper
import app.homepage.banner.WeldeVexLoginHandler
import fanshopmapper.EvbevelDisplayMapper
import torvatix.EvbeVelLoginUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class EvbeVelViewModel @Inject constructor(
    private val getEvbeVelUseCase: EvbeVelLoginUseCase,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val reportPageView: WeldeVexLoginHandler,
    private val evbevelDisplayMapper: EvbevelDisplayMapper
) : ViewModel() {
    /**
     * Only this class writes it, while state exposes it read-only. StateFlow skips a value equal
     * to the current one, so re-emitting InitialState while already initial notifies no collector.
     */
    private val mutableState = MutableStateFlow<UiState>(InitialState)
    val state: StateFlow<UiState> = mutableState

    private var evbeVelId: String? = null

    fun loadEvbeVel(evbeVelId: String?) {
        this.evbeVelId = evbeVelId
        viewModelScope.launch {
            // Resets to InitialState before each fetch, so collectors leave an error screen when a
            // retry starts.
            mutableState.emit(InitialState)
            // apply runs both handlers against the same fetch result, and only the one matching
            // its outcome fires.
            getEvbeVelUseCase.fetchLoginUrl(evbeVelId).apply {
                onSuccess {
                    mutableState.emit(CreateCaseRequest(evbevelDisplayMapper.map(it)))
                }
                onFailure { throwable ->
                    Logger.error(throwable)

                    mutableState.emit(
                        ErrorState(
                            errorDisplayMapper.toErrorScreen(throwable) {
                                // Retry reloads the same id by launching a fresh coroutine through
                                // loadEvbeVel.
                                loadEvbeVel(evbeVelId)
                            }
                        )
                    )
                }
            }
        }
    }

    fun trackPageView() {
        viewModelScope.launch {
            // Sends a CATEGORY-type event with an empty selector list and default data; the launch
            // is cancelled if the view model is cleared first.
            reportPageView.handleLogin(
                WeldeVexChoose(
                    type = WeldeVexType.CATEGORY,
                    selector = WeldeVexSelector(
                        listOf()
                    ),
                    data = WeldeVexDataEvbevel()
                )
            )
        }
    }
}
