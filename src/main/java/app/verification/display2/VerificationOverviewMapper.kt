/*
 * Builds the whole VerificationCompleteDisplay from a VerificationCompleteOverview and updates it
 * when the checkbox changes. mapOverview picks localized title, subtitle and description texts by
 * state, with CaseCreated and InvalidState sharing the mismatch-step texts. It then hands the
 * button state to StateDisplayMapper and the value comparison to DataMismatchDisplayMapper.
 * updateStateDisplay leaves every part except an invalid state's checkbox as it was.
 */
package app.verification.display2

import app.source.LanguageUseCase
import app.verification.display3.VerificationCompleteDisplay
import app.verification.display3.VerificationCompleteDisplay.InValidDisplay
import text.LineBreakFormatter
import verification.model.VerificationCompleteOverview
import javax.inject.Inject

class VerificationOverviewMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val comparableDisplayMapper: DataMismatchDisplayMapper,
    private val stateDisplayMapper: StateDisplayMapper,
    private val linebreakFormatter: LineBreakFormatter
) {
    /**
     * Only an InValidDisplay carries a checkbox, so any other state is copied back unchanged.
     */
    fun updateStateDisplay(state: VerificationCompleteDisplay, isChecked: Boolean) : VerificationCompleteDisplay {
        return state.copy(
            state = when (val displayState = state.state) {
                is InValidDisplay -> stateDisplayMapper.withCheckboxChecked(displayState, isChecked)

                else -> displayState
            }
        )
    }

    fun mapOverview(overview: VerificationCompleteOverview): VerificationCompleteDisplay {
        // With InvalidState, the title, subtitle and both descriptions all come from the
        // mismatch-step keys, while ValidState uses the completed keys.
        val titleText = when (overview.state) {
            VerificationCompleteOverview.CaseCreated,
            VerificationCompleteOverview.InvalidState ->
                getStringForKey.getString("verification_mismatch_step_title")

            VerificationCompleteOverview.ValidState ->
                getStringForKey.getString("verification_completed_title")
        }

        val subtitleText = when (overview.state) {
            VerificationCompleteOverview.CaseCreated,
            VerificationCompleteOverview.InvalidState ->
                getStringForKey.getString("verification_mismatch_step_description_part_1")

            VerificationCompleteOverview.ValidState ->
                getStringForKey.getString("verification_completed_description")
        }

        // Both explanation texts pass through the line-break formatter, unlike the title and
        // subtitle.
        val explanationText = when (overview.state) {
            VerificationCompleteOverview.CaseCreated,
            VerificationCompleteOverview.InvalidState ->
                linebreakFormatter.replaceBrWithNewline(
                    getStringForKey.getString("verification_mismatch_step_description_part_2")
                )

            VerificationCompleteOverview.ValidState ->
                linebreakFormatter.replaceBrWithNewline(
                    getStringForKey.getString("verification_completed_explanation")
                )
        }

        val materialNoticeText = when (overview.state) {
            VerificationCompleteOverview.CaseCreated,
            VerificationCompleteOverview.InvalidState -> linebreakFormatter.replaceBrWithNewline(
                getStringForKey.getString("verification_mismatch_step_description_part_3")
            )

            // A valid result has no third text, so description2 stays null.
            VerificationCompleteOverview.ValidState -> null
        }

        val state = stateDisplayMapper.mapDisplayState(overview.state)

        // The comparison is built for every state, ValidState included; a null name or birthday
        // pair only leaves its own parts null.
        val comparableDisplay = comparableDisplayMapper.buildMismatchDisplay(
            profileIdentity = overview.nameComparable,
            profileDates = overview.birthdayComparable
        )

        return VerificationCompleteDisplay(
            pageTitle = titleText,
            subtitle = subtitleText,
            description = explanationText,
            description2 = materialNoticeText,
            state = state,
            comparableDisplay = comparableDisplay
        )
    }

}
