/*
 * Builds the four checkbox options for the kids question. Each option has its selection flag from
 * KidsFootball, a localized label and a fixed id.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.KidsFootball

class KidsPlayFootballDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun buildOptions(kidsPlayFootball: KidsFootball): List<FieldDisplay.CheckboxItemDisplay> {

        // The "no" and "noKiddos" options pass true as a fourth argument, and the others leave it
        // at its default. The list order is the item order in the resulting CheckboxField.
        return listOf(
            FieldDisplay.CheckboxItemDisplay(kidsPlayFootball.daughters, getStringForKey.getString("doyouhavekids_option_daughters"), "daughters"),
            FieldDisplay.CheckboxItemDisplay(kidsPlayFootball.sons, getStringForKey.getString("doyouhavekids_option_sons"), "sons"),
            FieldDisplay.CheckboxItemDisplay(kidsPlayFootball.no, getStringForKey.getString("doyouhavekids_option_no"), "no", true),
            FieldDisplay.CheckboxItemDisplay(kidsPlayFootball.noKids, getStringForKey.getString("doyouhavekids_option_no_kids"), "noKiddos", true)
        )
    }
}
