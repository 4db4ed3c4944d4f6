package be

import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellBodyEntity

class TicketPostCancelResellBodyMapper(
    private val ticketCancelResellItemMapper: TicketPostCancelResellItemMapper,
) {
    /**
     * The request body always carries exactly one item, for the given ticket.
     */
    fun toBodyEntity(ticketId: String): TicketPostCancelResellBodyEntity =
        TicketPostCancelResellBodyEntity(
            listOf(ticketCancelResellItemMapper.toItemEntity(ticketId)),
        )
}
