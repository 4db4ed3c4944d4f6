/*
 * Models the resell screen as a closed set of states, each passing its status text and first
 * button label to the base class. Loading needs nothing more, Cancel and Sell add a second button,
 * price text and ticket id, and Feedback adds a message.
 */
package app.ticket.resell

import android.text.Spannable

sealed class TicketResellState(open val stateText: String, open val firstButtonText: String) {

    data class StateLoading(override val stateText: String, override val firstButtonText: String) :
        TicketResellState(stateText, firstButtonText)

    data class StateCancel(
        override val stateText: String,
        override val firstButtonText: String,
        val secondButtonText: String,
        val priceText: String,
        val ticketId: String
    ) : TicketResellState(stateText, firstButtonText)

    /**
     * Only this state holds the numeric price in cents and the Spannable terms text.
     */
    data class StateSell(
        override val stateText: String,
        override val firstButtonText: String,
        val secondButtonText: String,
        val priceText: String,
        val ticketId: String,
        val priceInCents: Long,
        val termsAndConditionsText: Spannable
    ) : TicketResellState(stateText, firstButtonText)

    data class StateFeedback(override val stateText: String, override val firstButtonText: String, val message: String) :
        TicketResellState(stateText, firstButtonText)
}
