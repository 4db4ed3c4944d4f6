/*
 * Builds the share screen's state objects, looking up each button and message text by a fixed key
 * through LanguageUseCase on every call rather than caching it. Only display and cancel carry the
 * ticket id, and only error and shared take text from the caller.
 */
package app.melrivo3

import android.text.SpannableString
import app.melrivo.MelriVoState
import app.source.LanguageUseCase
import javax.inject.Inject

/**
 * The share screen's states with their texts in the fan's language: the e-mail form, sending, shared, an error,
 * and a transfer that waits for its receiver (cancel).
 */
class MelriVoViewStateDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    fun display(ticketId: String) = MelriVoState.StateShare(
        ticketId = ticketId,
        firstButtonText = getStringForKey.getString("ticket_share_close"),
        secondButtonText = getStringForKey.getString("ticket_share_send"),
        infoText = getStringForKey.getString("ticket_share_info"),
        emailTitle = getStringForKey.getString("ticket_share_email_title"),
        emailHint = getStringForKey.getString("ticket_share_email_hint"),
    )

    /**
     * The loading state has only the close button.
     */
    fun loading() = MelriVoState.StateLoading(firstButtonText = getStringForKey.getString("ticket_share_close"))

    /**
     * The message is shown as given and is not looked up by key.
     */
    fun error(message: String) = MelriVoState.StateError(
        firstButtonText = getStringForKey.getString("ticket_share_close"),
        secondButtonText = getStringForKey.getString("ticket_share_send"),
        errorText = message,
    )

    /**
     * Every %s in the looked-up text becomes the address: "Sent to %s" with emailAddress "x"
     * becomes "Sent to x". Text without a placeholder stays unchanged.
     */
    fun shared(emailAddress: String) = MelriVoState.StateShared(
        firstButtonText = getStringForKey.getString("ticket_share_close"),
        secondButtonText = getStringForKey.getString("ticket_share_cancel"),
        feedbackText = SpannableString(getStringForKey.getString("ticket_share_shared").replace("%s", emailAddress)),
    )

    fun cancel(ticketId: String) = MelriVoState.StateCancel(
        ticketId = ticketId,
        firstButtonText = getStringForKey.getString("ticket_share_close"),
        secondButtonText = getStringForKey.getString("ticket_share_cancel"),
    )
}
