/*
 * Models the states of a two-button view, with each state carrying its own texts. Every state
 * gives the first button's text, and all but StateLoading give the second.
 */
package app.melrivo

import android.text.Spannable

sealed class MelriVoState {
    abstract val firstButtonText: String
    /**
     * Nullable so a state can leave out the second button; only StateLoading sets it to null.
     */
    abstract val secondButtonText: String?

    data class StateError(
        override val firstButtonText: String,
        override val secondButtonText: String,
        val errorText: String
    ) : MelriVoState()

    data class StateLoading(
        override val firstButtonText: String
    ) : MelriVoState() {
        override val secondButtonText: String? = null
    }

    data class StateCancel(
        val ticketId: String,
        override val firstButtonText: String,
        override val secondButtonText: String
    ) : MelriVoState()

    /**
     * Carries the ticketId together with the info text and the email field's title and hint.
     */
    data class StateShare(
        val ticketId: String,
        override val firstButtonText: String,
        override val secondButtonText: String,
        val infoText: String,
        val emailTitle: String,
        val emailHint: String
    ) : MelriVoState()

    /**
     * feedbackText is a Spannable, so it can carry styled spans rather than plain text.
     */
    data class StateShared(
        override val firstButtonText: String,
        override val secondButtonText: String,
        val feedbackText: Spannable
    ) : MelriVoState()
}
