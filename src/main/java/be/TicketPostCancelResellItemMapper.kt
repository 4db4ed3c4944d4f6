/*
 * Turns an app ticket id into the numeric id that the cancel item carries: TicketIdNormalizer
 * strips the prefix and the remainder is parsed as a Long.
 */
package be

import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellBodyItemEntity
import ticket.TicketIdNormalizer
import javax.inject.Inject

class TicketPostCancelResellItemMapper @Inject constructor(
    private val ajaxTicketIdFormatter: TicketIdNormalizer,
) {
    fun toItemEntity(ticketId: String): TicketPostCancelResellBodyItemEntity =
        TicketPostCancelResellBodyItemEntity(
            ajaxTicketIdFormatter.stripAjaxPrefix(ticketId).toLong(),
        )
}
