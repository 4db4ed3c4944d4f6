/*
 * Builds a verification statement whose title, message and button text come from localized
 * strings, with the email address inserted into the message.
 */
package app.verification

import app.source.LanguageUseCase
import app.verification.statement.VerificationStatement

class VerificationStatementMapper(
    private val getStringForKey: LanguageUseCase
) {

    /**
     * The email is applied through String.format, so the message text needs a matching
     * placeholder, or the address will not appear.
     */
    fun createVerificationStatement(
        emailAddress: String
    ): VerificationStatement {

        return VerificationStatement(
            title = getStringForKey.getString("verification_statement_send_step_title"),
            message = getStringForKey.getString("idin_verification_confirm_message")
                .format(
                    emailAddress
                ),
            buttonText = getStringForKey.getString("verification_statement_send_step_button")
        )
    }
}
