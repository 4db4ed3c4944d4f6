/*
 * Converts country options into CountryItems, keeping each id and name in input order, and wraps
 * them in a CountryItemList; an empty input gives an empty list.
 */
package app.mapper

import javax.inject.Inject

import app.registration.CountryItem
import app.registration.CountryItemList
import profile.CountryOption

class OptionsMapper @Inject constructor() {

    fun mapOptions(options: List<CountryOption>): CountryItemList {
        val items = options.map { option ->
            CountryItem(
                id = option.id,
                name = option.name
            )
        }
        return CountryItemList(countries = items)
    }
}
