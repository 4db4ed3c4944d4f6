/*
 * Builds one resell item: TicketIdNormalizer strips the prefix from the ticket id and the rest is
 * parsed as a Long, while the price passes through unchanged.
 */
package be

import com.valraro.ajax.data.resell.model.offer.TicketPostResellBodyItemEntity
import ticket.TicketIdNormalizer
import javax.inject.Inject

class TicketPostResellItemMapper @Inject constructor(
    private val ajaxTicketIdFormatter: TicketIdNormalizer,
) {
    fun toItemEntity(ticketId: String, price: Long): TicketPostResellBodyItemEntity =
        TicketPostResellBodyItemEntity(
            ajaxTicketIdFormatter.stripAjaxPrefix(ticketId).toLong(),
            price,
        )
}
