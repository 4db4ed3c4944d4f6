/*
 * Display state for a case-creation screen: its texts, input field, button state, character-count
 * label with its visibility, and a loader flag.
 */
package app.verification5

import app.ui.field.FieldDisplay.InputFieldDisplay

data class VerificationCreateCaseDisplay(
    val title: String,
    val description: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val textFieldDisplay: InputFieldDisplay,
    val characterCountText: String,
    val characterCountTextVisible: Boolean,
    val showLoader: Boolean
)
