/*
 * Reads the profile's four product-interest checkboxes into a ClothingPreference.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import javax.inject.Inject
import profile.ClothingPreference

class ProductInterestsMapper @Inject constructor() {

    fun mapProductInterests(entity: ProfileEntity): ClothingPreference {
        // Every missing flag becomes false. "None of the above" is copied like any other flag and
        // does not clear the rest, so none and fanItems can both come out true.
        return ClothingPreference(
            casualClothing = entity.ajax_productinterests_clothing ?: false,
            fanItems = entity.ajax_productinterests_fanitems ?: false,
            matchAndTrainingWear = entity.ajax_productinterests_matchandtrainingwear ?: false,
            none = entity.ajax_productinterests_noneoftheabove ?: false,
        )
    }
}
