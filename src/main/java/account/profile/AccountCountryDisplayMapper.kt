/*
 * Converts country values into dropdown items, with each country's id as the item key and its name
 * as the shown value.
 */
package account.profile

import app.ui.field.FieldDisplay
import profile.Country
import profile.CountryOption
import javax.inject.Inject

class AccountCountryDisplayMapper @Inject constructor() {
    fun mapCountry(country: Country): FieldDisplay.DropdownItemDisplay = FieldDisplay.DropdownItemDisplay(
        key = country.id,
        value = country.name,
    )

    /**
     * Applies the same id and name mapping to the option type; AccountDetailsFormMapper uses it
     * for the selectable list and mapCountry for the selected entry.
     */
    fun mapCountryDetails(country: CountryOption): FieldDisplay.DropdownItemDisplay = FieldDisplay.DropdownItemDisplay(
        key = country.id,
        value = country.name,
    )
}
