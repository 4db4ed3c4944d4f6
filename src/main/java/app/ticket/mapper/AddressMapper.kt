/*
 * Converts an address entity into an EventAddress, copying fields one to one, with city becoming
 * postalCodeAndCity.
 */
package app.ticket.mapper

import app.ticket2.EventAddress
import com.valraro.ajax.data.ticket.model.AddressEntity
import javax.inject.Inject

class AddressMapper @Inject constructor() {

    fun toAddress(entity: AddressEntity): EventAddress {
        // Throws only when site and line1 are both null or blank, so either one alone is enough to
        // pass.
        return if (entity.site.isNullOrBlank() && entity.line1.isNullOrBlank()) {
            throw IllegalArgumentException("No site nor address")
        } else {
            EventAddress(
                siteName = entity.site, line1 = entity.line1, line2 = entity.line2,
                line3 = entity.line3, postalCodeAndCity = entity.city,
            )
        }
    }
}
