/*
 * Carries an error screen's texts, optional code, button label and action.
 */
package error.display

data class ErrorDisplay(
    val header: String,
    val body: String,
    val code: String?,
    val buttonText: String?,
    val onAction: (() -> Unit)?
)
