package ticket.details.header

import com.airbnb.epoxy.EpoxyModel
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.tickets.shared.view.TicketStadiumInfoView
import ticketinfo.ResellTicketInfo

/**
 * The stadium tab's page: the ticket's place in the stadium. Its title is the model's id.
 */
class TicketDetailsStadiumHeaderModel : EpoxyModel<TicketStadiumInfoView>() {
    private var ticketInfo: ResellTicketInfo? = null

    fun setTitle(title: String) {
        id(title)
    }

    fun setTicketInfo(ticketInfo: ResellTicketInfo) {
        this.ticketInfo = ticketInfo
    }

    override fun getDefaultLayout() = R.layout.ticket_stadium_info

    override fun bind(view: TicketStadiumInfoView) {
        ticketInfo?.let(view::setDisplay)
    }
}
