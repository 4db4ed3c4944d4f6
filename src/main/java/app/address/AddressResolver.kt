/*
 * Builds an Address from a verification display. All address text fields come from the display,
 * and the country is looked up by id in the supplied options. A null display or an unknown id
 * therefore clears those fields instead of keeping the old values.
 */
package app.address

import javax.inject.Inject

import app.verification.display.AddressDisplay
import profile.Address
import profile.Country
import profile.CountryOption

class AddressResolver @Inject constructor() {
    private fun findOption(id: String, options: List<CountryOption>): Country? {
        // Returns null when no option has this id; if ids repeat, the first match in list order
        // wins.
        return options.firstOrNull { it.id == id }?.let {
            Country(id = it.id, name = it.name)
        }
    }

    fun resolve(
        display: AddressDisplay?,
        address: Address,
        options: List<CountryOption>
    ): Address {
        val country = display?.countryId?.let { findOption(it, options) }
        return address.copy(
            line = display?.line,
            city = display?.city,
            houseNumber = display?.houseNumber,
            houseNumberAddition = display?.houseNumberAddition,
            postalCode = display?.postalCode,
            country = country,
        )
    }
}
