/*
 * Maps the overview's verification state to the display state holding its localized message and
 * button texts, and updates the checkbox of an invalid display. CaseCreated, InvalidState and
 * ValidState each return their own display type. Only the case-created message goes through the
 * line-break formatter.
 */
package app.verification.display2

import app.source.LanguageUseCase
import app.verification.display3.VerificationCompleteDisplay.CaseCreatedDisplay
import app.verification.display3.VerificationCompleteDisplay.DisplayState
import app.verification.display3.VerificationCompleteDisplay.InValidDisplay
import app.verification.display3.VerificationCompleteDisplay.ValidDisplay
import text.LineBreakFormatter
import verification.model.VerificationCompleteOverview
import javax.inject.Inject

class StateDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val linebreakFormatter: LineBreakFormatter
) {

    /**
     * Copies the given state with only isChecked changed and leaves the original as it was.
     */
    fun withCheckboxChecked(state: InValidDisplay, isChecked: Boolean): InValidDisplay {
        return state.copy(isChecked = isChecked)
    }

    fun mapDisplayState(display: VerificationCompleteOverview.State): DisplayState {
        // Each branch returns, so this when has to cover every State value for the function to
        // compile.
        when(display) {
            VerificationCompleteOverview.CaseCreated -> {
                return CaseCreatedDisplay(

                    linebreakFormatter.replaceBrWithNewline(
                        getStringForKey.getString("verification_statement_case_verification_wrong")
                    ),
                    getStringForKey.getString("verification_statement_send_step_button"),
                )
            }
            // Built with false as its last argument, while the checkbox value itself is later set
            // through withCheckboxChecked.
            VerificationCompleteOverview.InvalidState -> {
                return InValidDisplay(
                    getStringForKey.getString("verification_statement_create_case_checkox_text"),
                    getStringForKey.getString("verification_statement_create_case_button_text"),
                false
                )
            }
            VerificationCompleteOverview.ValidState -> {
                return ValidDisplay(
                    getStringForKey.getString("verification_completed_message"),
                    getStringForKey.getString("verification_statement_send_step_button"),
                )
            }
        }
    }
}
