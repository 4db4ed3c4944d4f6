package app.mapper

import country.CountryItem
import country.CountryItemList
import profile.CountryOption

class OptionsMapper {

    /**
     * Keeps the input order; an empty list gives an empty CountryItemList.
     */
    fun mapOptions(options: List<CountryOption>): CountryItemList {
        val items = options.map { option ->
            CountryItem(
                id = option.id,
                name = option.name
            )
        }
        return CountryItemList(items = items)
    }
}
