/*
 * Holds what the verification-complete screen shows: its title texts, a value comparison, and one
 * of three states.
 */
package app.verification.display3

data class VerificationCompleteDisplay(
    val pageTitle: String,
    val subtitle: String,
    val description: String,
    val description2: String?,
    val state: DisplayState,
    val comparableDisplay: ComparableDisplay
) {
    /**
     * Every state carries a text and a button text, and only the invalid state adds a checked
     * flag.
     */
    sealed class DisplayState(open val text: String, open val buttonText: String)

    data class ValidDisplay(override val text: String, override val buttonText: String) :
        DisplayState(text, buttonText)

    data class InValidDisplay(
        override val text: String,
        override val buttonText: String,
        val isChecked: Boolean
    ) : DisplayState(text, buttonText)

    data class CaseCreatedDisplay(override val text: String, override val buttonText: String) :
        DisplayState(text, buttonText)
}
