/*
 * Turns only the first autocomplete result into an AutoCompleteDisplay of its city and street; an
 * empty list gives null and later results are ignored.
 */
package app.mapper

import javax.inject.Inject

import app.autocomplete.AutoCompleteModel
import app.verification.display.AutoCompleteDisplay

class ModelMapper @Inject constructor() {

    fun mapFirst(models: List<AutoCompleteModel>): AutoCompleteDisplay? =
        models.firstOrNull()?.let { model ->
            AutoCompleteDisplay(
                city = model.city,
                street = model.street
            )
        }
}
