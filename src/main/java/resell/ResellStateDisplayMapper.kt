/*
 * Builds resell panel states from localized strings looked up by key. toDisplayState picks the
 * starting state from the ticket's resell state: a sell form for Applicable, a cancel form for
 * ForSale, and null for NotResellableState. sellConfirmationState and resultState build loading
 * and feedback states, each chosen by a Boolean from the caller.
 */
package resell

import app.source.LanguageUseCase
import app.ticket.resell.TicketResellState
import resell.model.Applicable
import resell.model.ForSale
import resell.model.NotResellableState
import resell.model.ResellTicket
import javax.inject.Inject

class ResellStateDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val termsAndConditionsTextFormatter: TermsAndConditionsTextFormatter,

    ) {


    fun toDisplayState(ticket: ResellTicket): TicketResellState? {

        // This when is an expression with no else branch, so it compiles only while these three
        // types cover every subtype of the state type; adding a subtype forces a new branch here.
        return when (val state = ticket.resellTicketState) {
            is Applicable -> sellState(ticket,state)
            is ForSale -> cancelSellState(ticket)
            is NotResellableState -> null
        }

    }

    /**
     * sold = false gives the sell state text and sold = true gives the cancel-sell text; both
     * states use the close label.
     */
    fun sellConfirmationState(sold: Boolean): TicketResellState.StateLoading {

        return if (!sold){
            TicketResellState.StateLoading(
                getStringForKey.getString("ticket_resell_view_state_sell"),
                getStringForKey.getString("ticket_detail_resell_close"))
        }else{
            TicketResellState.StateLoading(
                getStringForKey.getString("ticket_resell_view_state_cancel_sell"),
                getStringForKey.getString("ticket_detail_resell_close"))
        }
    }


    /**
     * On success the state text uses the cancel-sell key with the success message; on failure it
     * uses the sell key with the failure message, the same true/false split as
     * sellConfirmationState.
     */
    fun resultState(isSuccess: Boolean): TicketResellState.StateFeedback {
        return if(isSuccess){
            TicketResellState.StateFeedback(
                getStringForKey.getString("ticket_resell_view_state_cancel_sell"),
                getStringForKey.getString("ticket_detail_resell_close"),
                getStringForKey.getString("ticket_detail_resell_sell_state_success"))


        } else {
            TicketResellState.StateFeedback(
                getStringForKey.getString("ticket_resell_view_state_sell"),
                getStringForKey.getString("ticket_detail_resell_close"),
                getStringForKey.getString("ticket_detail_resell_sell_state_failure")
            )
        }
    }

    private fun cancelSellState(ticket: ResellTicket):TicketResellState.StateCancel {

        return TicketResellState.StateCancel(
            stateText = getStringForKey.getString("ticket_resell_view_state_cancel_sell"),
            firstButtonText = getStringForKey.getString("ticket_detail_resell_close"),
            secondButtonText = getStringForKey.getString("ticket_detail_resell_cancel_selling"),
            priceText = ticket.resellTicketState.priceHumanReadable ?: "-",
            ticketId = ticket.ticketId

        )

    }

    private fun sellState(ticket: ResellTicket, applicable: Applicable):TicketResellState.StateSell {

        return TicketResellState.StateSell(
            getStringForKey.getString("ticket_resell_view_state_sell"),
            getStringForKey.getString("ticket_resell_view_state_cancel_sell_button"),
            getStringForKey.getString("ticket_resell_view_state_sell_button"),
            priceText = (String.format(getStringForKey.getString("ticket_resell_price_receive_value"), applicable.priceHumanReadable)),
            ticketId = ticket.ticketId,
            priceInCents = applicable.price,
            termsAndConditionsText = termsAndConditionsTextFormatter.format()
        )

    }

    private companion object

}
