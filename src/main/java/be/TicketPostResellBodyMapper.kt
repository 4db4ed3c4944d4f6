/*
 * Builds the resell offer body from a ticket id and an expected price by wrapping the single item
 * from the item mapper in a one-element list.
 */
package be

import com.valraro.ajax.data.resell.model.offer.TicketPostResellBodyEntity
import javax.inject.Inject

class TicketPostResellBodyMapper @Inject constructor(
    private val ticketPostResellItemMapper: TicketPostResellItemMapper,
) {
    fun toBodyEntity(ticketId: String, expectedPrice: Long): TicketPostResellBodyEntity =
        TicketPostResellBodyEntity(
            listOf(ticketPostResellItemMapper.toItemEntity(ticketId, expectedPrice)),
        )
}
