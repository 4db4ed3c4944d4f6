/*
 * Builds the four product interest checkbox options from a ClothingPreference. Each option has its
 * flag, a localized label and a fixed id.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.ClothingPreference

class ProductInterestsDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun buildOptions(productInterests : ClothingPreference) : List<FieldDisplay.CheckboxItemDisplay> {
        // The casualClothing flag goes out under the id "clothing", not its property name. Only
        // the "none" option passes true as the fourth argument. The list order sets the item order
        // in the field.
        return listOf(
            FieldDisplay.CheckboxItemDisplay(productInterests.matchAndTrainingWear, getStringForKey.getString("products_option_match_training_clothing"), "matchAndTrainingWear"),
            FieldDisplay.CheckboxItemDisplay(productInterests.casualClothing, getStringForKey.getString("products_option_casual_clothing"), "clothing"),
            FieldDisplay.CheckboxItemDisplay(productInterests.fanItems, getStringForKey.getString("products_option_fan_items"), "fanItems"),
            FieldDisplay.CheckboxItemDisplay(productInterests.none, getStringForKey.getString("products_option_none"), "none", true),
        )
    }

}
