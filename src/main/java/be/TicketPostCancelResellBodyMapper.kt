/*
 * Builds the cancel-resell request body from a ticket id by wrapping the single item from the item
 * mapper in a one-element list.
 */
package be

import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellBodyEntity
import javax.inject.Inject

class TicketPostCancelResellBodyMapper @Inject constructor(
    private val ticketCancelResellItemMapper: TicketPostCancelResellItemMapper,
) {
    fun toBodyEntity(ticketId: String): TicketPostCancelResellBodyEntity =
        TicketPostCancelResellBodyEntity(
            listOf(ticketCancelResellItemMapper.toItemEntity(ticketId)),
        )
}
