/*
 * Builds and updates the display state for entering a verification statement.
 * createVerificationDialog makes the first state from strings looked up by key and a length limit
 * read from resources. withPositionLabel and withFlags then return changed copies of that state,
 * leaving the given one untouched.
 */
package app.verification4

import android.content.res.Resources
import app.navigation3.IntegerIds
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay.InputFieldDisplay
import app.verification5.VerificationCreateCaseDisplay
import javax.inject.Inject

class VerificationDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val resources: Resources
) {
    /**
     * The counter shows position over the field's maxLength, so position 12 with a maxLength of
     * 200 gives "12/200". It is visible only while the button is enabled.
     */
    fun withPositionLabel(
        display: VerificationCreateCaseDisplay,
        buttonEnabled: Boolean,
        position: Int
    ): VerificationCreateCaseDisplay =
        display.copy(
            buttonEnabled = buttonEnabled,
            characterCountText = "$position/${display.textFieldDisplay.maxLength}",
            characterCountTextVisible = buttonEnabled,
        )

    /**
     * Changes only the button and loader flags and keeps the counter text and its visibility as
     * they were.
     */
    fun withFlags(
        display: VerificationCreateCaseDisplay,
        buttonEnabled: Boolean,
        showLoader: Boolean
    ): VerificationCreateCaseDisplay =
        display.copy(buttonEnabled = buttonEnabled, showLoader = showLoader)

    fun createVerificationDialog(displayName: String?): VerificationCreateCaseDisplay {
        // Read once so that the field's maxLength and the first "0/N" counter use the same value.
        val maxCharacterCount = resources.getInteger(IntegerIds.verificationStatementMaxLength)

        val title = getStringForKey.getString("idin_verification_statement_title")
        val description = getStringForKey.getString("idin_verification_statement_message")
        val button = getStringForKey.getString("idin_verification_statement_button")

        val textFieldDisplay = InputFieldDisplay(
            hintText = getStringForKey.getString("idin_verification_statement_input_text_hint"),
            text = displayName,
            maxLength = maxCharacterCount,
            isRequired = true,
            isEditable = true,
        )

        // Starts with the button disabled and the counter hidden, even when displayName fills in
        // the text.
        return VerificationCreateCaseDisplay(
            title = title,
            description = description,
            buttonText = button,
            buttonEnabled = false,
            textFieldDisplay = textFieldDisplay,
            characterCountText = "0/$maxCharacterCount",
            characterCountTextVisible = false,
            showLoader = false
        )
    }
}
