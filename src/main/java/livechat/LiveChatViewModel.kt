/*
 * Fetches the profile when the view model is created and turns the result into screen state: a
 * chat window configuration on success, or an error screen on failure. The state starts as
 * InitialState and is exposed read-only for LiveChatScreen to collect.
 */
package livechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.usecase.GetProfile
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import verification.mapping.ProfileDisplayMapper

@HiltViewModel
class LiveChatViewModel @Inject constructor(
    private val getProfile: GetProfile,
    private val chatWindowConfigurationMapper: ProfileDisplayMapper,
    private val errorDisplayMapper: ErrorScreenMapper
) : ViewModel() {

    /**
     * Only getChatWindowConfiguration writes to this.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(InitialState)
    val state: StateFlow<UiState> = mutableState

    init {
        getChatWindowConfiguration()
    }

    private fun getChatWindowConfiguration() {
        viewModelScope.launch {
            getProfile.fetchProfile()
                .onSuccess { profile ->
                    mutableState.emit(CreateCaseRequest(chatWindowConfigurationMapper toDisplay profile))
                }
                .onFailure { throwable ->
                    mutableState.emit(ErrorState(errorDisplayMapper.toErrorScreen(throwable, onAction = ::getChatWindowConfiguration)))
                }
        }
    }

}
