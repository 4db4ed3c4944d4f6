/*
 * Copies an event address between its stored row and its domain form field by field: site name,
 * three lines, then postal code and city. A null input gives null.
 */
package ticket.mapper

import app.ticket2.EventAddress
import com.valraro.ajax.data.ticket.model.room.DBTicketEventAddressEntity
import javax.inject.Inject

class TicketEventAddressMapper @Inject constructor() {
    fun toDomain(entity: DBTicketEventAddressEntity?): EventAddress? = entity?.let {
        EventAddress(it.siteName, it.line1, it.line2, it.line3, it.postalCodeAndCity)
    }

    fun toDbEntity(address: EventAddress?): DBTicketEventAddressEntity? = address?.let {
        DBTicketEventAddressEntity(it.siteName, it.line1, it.line2, it.line3, it.postalCodeAndCity)
    }
}
