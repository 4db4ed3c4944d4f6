package ticket.details.stadium

import com.airbnb.epoxy.EpoxyModel
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.tickets.details.view.TicketDetailsLoungesInfoView
import ticket.details.TicketDetailsPageDisplay

/**
 * The lounge tab's page: the ticket's lounges by type. Its display id is the model's id.
 */
class TicketDetailsStadiumInfoModel : EpoxyModel<TicketDetailsLoungesInfoView>() {
    private var display: TicketDetailsPageDisplay.LoungeDisplay? = null

    fun setDisplayId(displayId: String) {
        id(displayId)
    }

    fun setDisplay(display: TicketDetailsPageDisplay.LoungeDisplay) {
        this.display = display
    }

    override fun getDefaultLayout() = R.layout.ticket_lounges_info

    override fun bind(view: TicketDetailsLoungesInfoView) {
        display?.let(view::setDisplay)
    }
}
