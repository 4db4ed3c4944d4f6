/*
 * Holds the state for a document verification flow: it loads an overview step, passes captured
 * workflow responses to a verifier and exposes two state flows, one for the main screen and one
 * for a popup. loadRenbedexOverview fills the screen state with either a CreateCaseRequest or an
 * ErrorState. submitCapture hands a successful capture to verify, which turns the capture flag
 * off, runs the verifier, chooses a popup from the result and turns the flag back on. The helpers
 * that rewrite the screen state cast the current value to RenbedexOverviewDisplay, so they need
 * that type to be current, or the cast throws.
 */
package app.verification.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.renbedex.RenbeDexWorkflowResponse
import app.ticket.renbedex.RenbeDexScreenMapper
import app.ticket.renbedex.RenbeDexWorkflowResponseMapper
import app.util.mapStateValue
import app.verification.usecase.QrScanStepUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import renbedex.display.RenbedexOverviewDisplay
import app.payments.TransactionStatus.ResultCode
import mitek.verify.MitekVerifier
import profile.usecase.RefreshProfileUseCase
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import verification.VerificationPopupDisplay
import verification.popup.VerificationPopupStateFactory

@HiltViewModel
class VerificationViewModel @Inject constructor(
    private val getRenbedexOverview: QrScanStepUseCase,
    private val mitekVerify: MitekVerifier,
    private val resetProfileCache: RefreshProfileUseCase,
    private val renbedexOverviewDisplayMapper: RenbeDexScreenMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val userVerificationDataMapper: RenbeDexWorkflowResponseMapper,
    private val verificationPopupDialogFactory: VerificationPopupStateFactory,
) : ViewModel() {

    /**
     * Starts at InitialState, and verify reads it: while it is still InitialState, no loading
     * popup is shown.
     */
    private val mutableDisplayState = MutableStateFlow<UiState>(InitialState)
    val displayState: StateFlow<UiState> = mutableDisplayState

    /**
     * Starts hidden; verify replaces it with a loading, failure, success or hidden popup.
     */
    private val mutablePopupState = MutableStateFlow(verificationPopupDialogFactory.createHiddenState())
    val popupState: StateFlow<VerificationPopupDisplay> = mutablePopupState

    /**
     * Sets the capture-enabled flag on the current overview; verify passes false before calling
     * the verifier and true once a result comes back.
     */
    private fun updateDisplay(displayValue: Boolean) {
        mutableDisplayState.mapStateValue { (it as RenbedexOverviewDisplay).mapToDisplay(displayValue) }
    }

    private fun RenbedexOverviewDisplay.mapToDisplay(displayValue: Boolean): RenbedexOverviewDisplay {
        return renbedexOverviewDisplayMapper.withCaptureEnabled(this, displayValue)
    }

    /**
     * The when has only an else branch, so every overview is passed to withProcessing.
     */
    private fun RenbedexOverviewDisplay.updateInactiveDisplay(displayValue: Boolean) = when (this) {
        else -> mapToInactiveDisplay(displayValue)
    }

    private fun RenbedexOverviewDisplay.mapToInactiveDisplay(displayValue: Boolean): RenbedexOverviewDisplay {
        return renbedexOverviewDisplayMapper.withProcessing(this, displayValue)
    }

    /**
     * As with updateInactiveDisplay, the only branch is else, so every overview goes to
     * withRetryVisible.
     */
    private fun RenbedexOverviewDisplay.updateActiveDisplay(displayValue: Boolean) = when (this) {
        else -> mapToActiveDisplay(displayValue)
    }

    private fun RenbedexOverviewDisplay.mapToActiveDisplay(displayValue: Boolean): RenbedexOverviewDisplay {
        return renbedexOverviewDisplayMapper.withRetryVisible(this, displayValue)
    }

    /**
     * Used when the capture result is a failure: it closes the workflow and keeps the rest of the
     * overview.
     */
    private fun RenbedexOverviewDisplay.hideWorkflow(): RenbedexOverviewDisplay {
        return this.copy(showRenbedexWorkFlow = false)
    }

    private fun RenbedexOverviewDisplay.selectOption(inOption: String): RenbedexOverviewDisplay {
        return renbedexOverviewDisplayMapper.withSelectedOption(this, inOption)
    }

    private fun retryOverview() {
        loadRenbedexOverview()
    }

    /**
     * Resetting to InitialState first makes verify skip the loading popup. The raw response is
     * kept, so the retry can be repeated with the same data.
     */
    private fun launchRetry(userVerificationData: RenbeDexWorkflowResponse) {
        viewModelScope.launch {
            mutableDisplayState.emit(InitialState)
            verify(userVerificationData)
        }
    }

    private suspend fun verify(response: RenbeDexWorkflowResponse) {
        // The loading popup is only shown once the overview has been displayed
        if (mutableDisplayState.value !is InitialState) {
            mutablePopupState.emit(verificationPopupDialogFactory.createLoadingState())
        }
        updateDisplay(false)

        // The raw response is mapped on each call, so the error screen's retry closure can hold
        // the unmapped response.
        val userVerificationData = userVerificationDataMapper.toWorkflowModel(response)

        mitekVerify.verify(userVerificationData)
            .onFailure {
                mutablePopupState.emit(verificationPopupDialogFactory.createHiddenState())
                // The popup is hidden before the error screen replaces the overview; its retry
                // action calls launchRetry with the same response.
                mutableDisplayState.emit(ErrorState(errorDisplayMapper.toErrorScreen(it) { launchRetry(response) }))
                Logger.error(it)
            }
            .onSuccess { result ->
                if (result.status != ResultCode.SUCCESS) {
                    // On a non-success status, hasSameDocumentSideProvided picks the popup: true
                    // gives the Mitek failure popup and false the Idin one. Both paths then turn
                    // capture back on.
                    if (result.hasSameDocumentSideProvided) {
                        mutablePopupState.emit(verificationPopupDialogFactory.createMitekFailureState())
                    } else {
                        mutablePopupState.emit(verificationPopupDialogFactory.createIdinFailureState())
                    }
                    updateDisplay(true)
                } else {
                    // The profile is refreshed before the success popup is emitted.
                    resetProfileCache.refreshProfile()
                    mutablePopupState.emit(verificationPopupDialogFactory.createIdinSuccessState())
                    updateDisplay(true)
                }
            }
    }

    /**
     * On failure, the error screen's retry calls retryOverview, which runs this same load again.
     */
    fun loadRenbedexOverview() {
        viewModelScope.launch {
            getRenbedexOverview.getQrScanStep()
                .onSuccess {
                    mutableDisplayState.emit(CreateCaseRequest(renbedexOverviewDisplayMapper.toDisplay(it)))
                }
                .onFailure {
                    mutableDisplayState.emit(ErrorState(errorDisplayMapper.toErrorScreen(it) { retryOverview() }))
                }
        }
    }

    /**
     * On a failed capture, the workflow is hidden and the error is logged; the popup state is not
     * touched.
     */
    fun submitCapture(renbedexResponse: Result<RenbeDexWorkflowResponse>) {
        viewModelScope.launch {
            renbedexResponse
                .onSuccess { verify(it) }
                .onFailure {
                    mutableDisplayState.mapStateValue { (it as RenbedexOverviewDisplay).hideWorkflow() }
                    Logger.error(it)
                }
        }
    }

    fun selectOption(inOption: String) {
        viewModelScope.launch {
            mutableDisplayState.mapStateValue { (it as RenbedexOverviewDisplay).selectOption(inOption) }
        }
    }

    /**
     * Unlike selectOption, this update and updateActive run directly on the caller's thread
     * without launching a coroutine.
     */
    fun updateInactive(displayValue: Boolean) {
        mutableDisplayState.mapStateValue { (it as RenbedexOverviewDisplay).updateInactiveDisplay(displayValue) }
    }

    fun updateActive(displayValue: Boolean) {
        mutableDisplayState.mapStateValue { (it as RenbedexOverviewDisplay).updateActiveDisplay(displayValue) }
    }
}
