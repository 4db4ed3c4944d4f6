/*
 * Builds the three newsletter checkbox options from NewsLetterPreferences, pairing each flag with
 * a localized label and a fixed id.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import profile.NewsLetterPreferences

class NewsletterPreferenceDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun buildOptions(newsLetter: NewsLetterPreferences): List<FieldDisplay.CheckboxItemDisplay> {

        // Only the doNotBulkEmail option passes true as the fourth argument; the club and sponsors
        // options keep its default.
        return listOf(
            FieldDisplay.CheckboxItemDisplay(newsLetter.club, getStringForKey.getString("email_preference_yes"), "yes"),
            FieldDisplay.CheckboxItemDisplay(newsLetter.sponsors, getStringForKey.getString("email_preference_yes_partners"), "partners"),
            FieldDisplay.CheckboxItemDisplay(newsLetter.doNotBulkEmail, getStringForKey.getString("email_preference_no"), "no", true)
        )
    }
}
