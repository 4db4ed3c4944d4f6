/*
 * Checks text from an editable field as an email address, returning either the accepted address or
 * an error message looked up by key through the injected language use case.
 */
package app.jalrelor

import android.text.Editable
import android.util.Patterns
import app.source.LanguageUseCase

class EmailValidator @javax.inject.Inject constructor(
    private val getStringForKey: LanguageUseCase
) {

    data class ValidationResult(
        val isValid: Boolean,
        val emailAddress: String? = null,
        val message: String? = null
    )

    fun validate(input: Editable?): ValidationResult =
        when {
            /**
             * Null and zero-length text both land here, so the pattern check below only ever sees
             * non-empty input.
             */
            input.isNullOrEmpty() -> ValidationResult(
                isValid = false,
                emailAddress = null,
                message = getStringForKey.getString("ticket_share_email_error_empty")
            )
            /**
             * matches() requires the whole text to fit the address pattern, not just part of it.
             */
            Patterns.EMAIL_ADDRESS.matcher(input.toString()).matches() -> ValidationResult(
                isValid = true,
                emailAddress = input.toString(),
                message = null
            )
            else -> ValidationResult(
                isValid = false,
                emailAddress = null,
                message = getStringForKey.getString("ticket_share_email_error_invalid")
            )
        }
}
