/*
 * Fetches the profile and publishes the outcome through a state flow, which holds InitialState
 * until a load finishes. A successful fetch becomes a case-request state built from the profile
 * and the route's idinTransactionId, and a failed fetch becomes an error state. The route is read
 * from the saved state once, at construction, so loadVerificationStart must be called before the
 * state moves past its initial value.
 */
package app.verification.start

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.error.ErrorScreenMapper
import app.profile2.ProfileStateMapper
import com.valraro.ajax.ui.compose.screens.verification.root.navigation.VerificationNavHostRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import profile.usecase.GetProfile
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import javax.inject.Inject

@HiltViewModel
class VerificationStartViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getProfile: GetProfile,
    private val verificationStartPageDisplayMapper: ProfileStateMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {

    private val mutableState = MutableStateFlow<UiState>(InitialState)

    /**
     * Collectors get the mutable flow typed as read-only StateFlow, so only this class emits new
     * states.
     */
    val state: StateFlow<UiState> = mutableState

    val route: VerificationNavHostRoute = savedStateHandle.toRoute<VerificationNavHostRoute>()

    /**
     * Each call launches a separate coroutine with no deduplication, so overlapping calls may both
     * emit; the error screen's retry action calls this again to re-fetch the profile.
     */
    fun loadVerificationStart() {
        viewModelScope.launch {
            getProfile.fetchProfile().fold(
                onSuccess = {
                    mutableState.emit(
                        value = CreateCaseRequest(
                            verificationStartPageDisplayMapper.toState(
                                idinTxId = route.idinTransactionId,
                                userInfo = it
                            )
                        )
                    )
                },
                onFailure = {
                    mutableState.emit(
                        value = ErrorState(
                            errorDisplayMapper.toErrorScreen(
                                throwable = it,
                                onAction = { loadVerificationStart() }
                            )
                        )
                    )
                }
            )
        }
    }
}
