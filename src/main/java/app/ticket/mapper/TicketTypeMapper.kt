/*
 * Derives an EventType from a ticket's key-value details by reading the value under the
 * ticket_detail_type key and matching it against a fixed set of codes.
 */
package app.ticket.mapper

import com.valraro.ajax.data.ticket.model.KeyValueEntity
import app.event.EventType
import javax.inject.Inject

class TicketTypeMapper @Inject constructor() {

    fun toTicketType(dateTimeMap: List<KeyValueEntity?>?): EventType {
        // Only the first entry with that key counts, and a null list, a missing key or a null
        // value gives EventType.OTHER.
        val encodedType =
            dateTimeMap?.firstOrNull { it?.key == TICKET_DETAIL_TYPE_KEY }?.value
        return encodedType?.toTicketType() ?: EventType.OTHER
    }

    /**
     * Unrecognised codes also give OTHER, and two codes each lead to PARKING and to HOSPITALITY.
     */
    private fun String.toTicketType(): EventType {
        return when (this) {
            "ajax_1" -> EventType.AJAX_1
            "ajax_tour" -> EventType.TOUR
            "ajax1_parkeer" -> EventType.PARKING
            "overig_hosp" -> EventType.HOSPITALITY
            "overig_parkeer" -> EventType.PARKING
            "ajax1_hosp" -> EventType.HOSPITALITY
            else -> EventType.OTHER
        }
    }

    private companion object {
        const val TICKET_DETAIL_TYPE_KEY = "ticket_detail_type"
    }
}
