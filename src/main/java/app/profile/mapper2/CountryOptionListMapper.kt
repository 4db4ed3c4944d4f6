/*
 * Maps country-option entities to domain options and drops any entity that lacks an id or a
 * country name.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.CountryOptionEntity
import javax.inject.Inject
import profile.CountryOption

class CountryOptionListMapper @Inject constructor() {

    /** Options without an id or a name are left out. */
    fun mapCountryOptions(entities: List<CountryOptionEntity>): List<CountryOption> =
        entities.mapNotNull { entity ->
            val id = entity.Id ?: return@mapNotNull null
            // pyl_countrynumber is passed through as is, with no default. An entity with an id but
            // a null name never becomes an option.
            val name = entity.pyl_countryname ?: return@mapNotNull null
            CountryOption(id, name, entity.pyl_countrynumber)
        }
}
