package app.registration

/** A country of the registration's country spinner. */
data class CountryItem(val id: String, val name: String)

/** The countries of the spinner and the one to select (none when null). */
data class CountryItemList(val countries: List<CountryItem>, val selectedIndex: Int? = null)
