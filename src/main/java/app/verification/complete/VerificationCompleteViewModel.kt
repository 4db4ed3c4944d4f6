/*
 * Loads the verification-complete overview and publishes it as a UiState flow that starts at
 * InitialState. getVerificationCompleteOverView does the load. On success it emits the mapped
 * display wrapped in CreateCaseRequest. On failure it emits an ErrorState whose action runs the
 * same load again. updateCheckState then rewrites the current value through the mapper's
 * updateStateDisplay, passing the new checkbox flag.
 */
package app.verification.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.util.mapStateValue
import app.verification.display2.VerificationOverviewMapper
import app.verification.display3.VerificationCompleteDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import app.verification.usecase.CompleteOverviewUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import javax.inject.Inject

@HiltViewModel
class VerificationCompleteViewModel @Inject constructor(
    private val getVerificationCompleteOverview: CompleteOverviewUseCase,
    private val verificationCompleteDisplayMapper: VerificationOverviewMapper,
    private val errorDisplayMapper: ErrorScreenMapper
) : ViewModel() {

    /**
     * Only this class writes the state. Observers get the read-only StateFlow below.
     */
    private val mutableState =
        MutableStateFlow<UiState>(InitialState)
    val state: StateFlow<UiState> = mutableState

    fun updateCheckState(c: Boolean) {
        viewModelScope.launch {

            // The value handed to the lambda is cast to VerificationCompleteDisplay. Any other
            // type makes the cast throw inside the launched coroutine.
            mutableState.mapStateValue {
                verificationCompleteDisplayMapper.updateStateDisplay(
                    it as VerificationCompleteDisplay,
                    c
                )
            }
        }
    }

    fun getVerificationCompleteOverView() {
        viewModelScope.launch {
            // The use case returns a Result, and fold sends exactly one of the two branches into
            // the state.
            getVerificationCompleteOverview.getCompleteOverview().fold(
                onSuccess = {
                    mutableState.emit(
                        CreateCaseRequest(
                            verificationCompleteDisplayMapper.mapOverview(it)
                        )
                    )
                },
                onFailure = {
                    mutableState.emit(
                        ErrorState(
                            errorDisplayMapper.toErrorScreen(
                                throwable = it,
                                onAction = ::getVerificationCompleteOverView,
                            )
                        )
                    )
                }
            )
        }
    }

}
