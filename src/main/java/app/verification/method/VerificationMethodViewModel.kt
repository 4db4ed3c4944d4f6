/*
 * Loads the choice step when load is called and turns it into the verification-method display,
 * published through a state flow that starts as InitialState. A success emits a CreateCaseRequest
 * wrapping the display. A failure emits an ErrorState whose retry action calls load again, so each
 * retry starts a new coroutine. Nothing in the view model calls load, so the screen must call it.
 */
package app.verification.method

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.verification.usecase.ChoiceStepUseCase
import com.valraro.ajax.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import verification.method.VerificationMethodDisplay
import javax.inject.Inject

/**
 * The choice step: iDIN is always a button; the document scan is a button only when the choice
 * step enables it (a Dutch address), otherwise a plain link.
 */
@HiltViewModel
class VerificationMethodViewModel @Inject constructor(
    private val getChoiceStep: ChoiceStepUseCase,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {

    /**
     * Exposed read-only as uiState, and only load writes to it.
     */
    private val mutableState = MutableStateFlow<UiState>(InitialState)
    val uiState: StateFlow<UiState> = mutableState

    fun load() {
        viewModelScope.launch {
            // fold handles both outcomes inside the launched coroutine, which emit needs because
            // it suspends.
            getChoiceStep.getChoiceStep().fold(
                onSuccess = { choice ->
                    mutableState.emit(
                        CreateCaseRequest(
                            VerificationMethodDisplay(
                                title = choice.title,
                                description = choice.description,
                                idinButton = VerificationMethodDisplay.Button(choice.idin.methodText, R.drawable.ic_idin),
                                mitekField = if (choice.mitek.enabled) {
                                    VerificationMethodDisplay.Button(choice.mitek.methodText, R.drawable.ic_document_scan)
                                } else {
                                    // The link carries only the method text, with no icon.
                                    VerificationMethodDisplay.Link(choice.mitek.methodText)
                                },
                            )
                        )
                    )
                },
                onFailure = {
                    mutableState.emit(ErrorState(errorDisplayMapper.toErrorScreen(it) { load() }))
                }
            )
        }
    }
}
