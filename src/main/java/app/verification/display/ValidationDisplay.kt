/*
 * The result of a check, with whether it passed and a message.
 */
package app.verification.display

data class ValidationDisplay(
    val isValid: Boolean,
    val message: String,
)
