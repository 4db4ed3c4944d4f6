/*
 * Builds the verification invite dialog. Its title, message and both button texts are looked up by
 * language key, and the caller's dismiss callback is passed through unchanged.
 */
package ticketfactory

import app.source.LanguageUseCase
import app.tickets.display.VerificationInviteDialogDisplay
import javax.inject.Inject

/**
 * The invite to verify one's identity, shown over the tickets when verification is required.
 */
class VerificationInviteDialogFactory @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {

    /**
     * Each call makes four lookups under tickets_verification_invite_ keys: title, message,
     * confirm and cancel.
     */
    fun create(onDismissRequest: () -> Unit): VerificationInviteDialogDisplay =
        VerificationInviteDialogDisplay(
            title = getStringForKey.getString("tickets_verification_invite_title"),
            message = getStringForKey.getString("tickets_verification_invite_message"),
            confirmButton = getStringForKey.getString("tickets_verification_invite_confirm"),
            cancelButton = getStringForKey.getString("tickets_verification_invite_cancel"),
            onDismissRequest = onDismissRequest,
        )
}
