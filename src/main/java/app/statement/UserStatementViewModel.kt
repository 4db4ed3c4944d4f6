/*
 * Holds the state for a screen where the user writes a verification statement and submits it.
 * getVerificationCreateCaseDisplay shows the dialog, and updateUserStatement keeps the text and
 * updates the button and position label as the user types. postStatementAndNavigate disables the
 * button, shows the loader and submits the text, then calls the navigation callback on success. On
 * failure it restores the button, emits an error screen and offers a retry that rebuilds the
 * dialog.
 */
package app.statement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import logging.Logger
import app.profile7.ProfileSubmitter
import app.util.mapStateValue
import app.verification4.VerificationDisplayMapper
import app.verification5.VerificationCreateCaseDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class UserStatementViewModel @Inject constructor(
    private val verificationCreateCaseDisplayFactory: VerificationDisplayMapper,
    private val postVerificationStatement: ProfileSubmitter,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {

    /**
     * The state starts as InitialState, and no dialog is shown until
     * getVerificationCreateCaseDisplay emits a CreateCaseRequest.
     */
    private val mutableState = MutableStateFlow<UiState>(InitialState)
    val state = mutableState as StateFlow<UiState>

    /**
     * The text is kept outside the UI state, so it survives an ErrorState and the retry can
     * rebuild the dialog with the same text.
     */
    private var userStatementText = ""

    /**
     * Disables the button and shows the loader while a submit runs, and expects the current state
     * to be a VerificationCreateCaseDisplay.
     */
    private fun refreshCreateCaseDisplay() {
        viewModelScope.launch {
            mutableState.mapStateValue {
                verificationCreateCaseDisplayFactory.withFlags(
                    it as VerificationCreateCaseDisplay,
                    buttonEnabled = false,
                    showLoader = true,
                )
            }
        }
    }

    /**
     * Reverses refreshCreateCaseDisplay after a failed submit by enabling the button again and
     * hiding the loader.
     */
    private fun showCreateCaseDisplay() {
        viewModelScope.launch {
            mutableState.mapStateValue {
                verificationCreateCaseDisplayFactory.withFlags(
                    it as VerificationCreateCaseDisplay,
                    buttonEnabled = true,
                    showLoader = false,
                )
            }
        }
    }

    private fun postStatement(
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            // Sends the stored text, which is whatever updateUserStatement last recorded.
            postVerificationStatement.submitProfile(userStatementText)
                .onFailure {
                    Logger.error(it)
                    showCreateCaseDisplay()
                    // The error screen's action calls getVerificationCreateCaseDisplay, which
                    // brings back the dialog with the saved text.
                    showError(it)
                }
                .onSuccess {
                    onSuccess()
                }
        }
    }

    private fun showError(
        error: Throwable,
    ) {
        viewModelScope.launch {
            mutableState.emit(
                ErrorState(
                    errorDisplayMapper.toErrorScreen(
                        error,
                        onAction = ::getVerificationCreateCaseDisplay,
                    ),
                ),
            )
        }
    }

    fun getVerificationCreateCaseDisplay() {
        viewModelScope.launch {
            mutableState.emit(
                CreateCaseRequest(
                    verificationCreateCaseDisplayFactory.createVerificationDialog(userStatementText),
                ),
            )
            // Re-apply any statement already entered to the new display
            if (userStatementText.isNotEmpty()) {
                updateUserStatement(userStatementText)
            }
        }
    }

    fun postStatementAndNavigate(
        onNavigateToInReview: () -> Unit,
    ) {
        // The button is locked before the submit is launched.
        refreshCreateCaseDisplay()
        postStatement(onSuccess = onNavigateToInReview)
    }

    fun updateUserStatement(
        userStatementText: String,
    ) {
        this.userStatementText = userStatementText
        viewModelScope.launch {
            mutableState.mapStateValue {
                // For example, "  ab" trims to "ab", so the button is enabled with position 4,
                // while "   " leaves the button disabled with position 3.
                verificationCreateCaseDisplayFactory.withPositionLabel(
                    it as VerificationCreateCaseDisplay,
                    buttonEnabled = userStatementText.trim().isNotEmpty(),
                    position = userStatementText.length,
                )
            }
        }
    }

}
