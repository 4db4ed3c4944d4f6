/*
 * Holds the label and enabled flag that VerificationButton renders.
 */
package verification2

data class VerificationButtonDisplay(
    val text: String,
    val isEnabled: Boolean,
)
