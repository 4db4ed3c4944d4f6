/*
 * Builds the domain Address from the profile entity's address1 fields and its country lookup.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import javax.inject.Inject
import profile.Address
import profile.Country

class ProfileAddressMapper @Inject constructor() {

    fun mapAddress(entity: ProfileEntity): Address {
        // The country is null when either the lookup or its pyl_countryid is missing. A lookup
        // that has an id but no name still yields a Country, with an empty name.
        val country = entity.pyl_address1_country_lkp?.let { country ->
            country.pyl_countryid?.let { id -> Country(id = id, name = country.pyl_countryname ?: "") }
        }
        // The remaining fields are copied without defaults, so any of them can stay null.
        return Address(
            city = entity.address1_city,
            line = entity.address1_line1,
            houseNumber = entity.ajax_address1_housenumber,
            houseNumberAddition = entity.ajax_address1_housenumber_addition,
            postalCode = entity.address1_postalcode,
            country = country,
        )
    }
}
