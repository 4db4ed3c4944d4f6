/*
 * Reads the profile's three e-mail opt-in flags into NewsLetterPreferences.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ProfileEntity
import javax.inject.Inject
import profile.NewsLetterPreferences

class NewsletterMapper @Inject constructor() {

    fun mapNewsletter(entity: ProfileEntity): NewsLetterPreferences {
        // The arguments are positional (ajax, sponsors, donotbulkemail) and a missing flag counts
        // as false. Reordering the constructor's parameters would silently swap values.
        return NewsLetterPreferences(
            entity.ajax_newsletter_ajax ?: false,
            entity.ajax_newsletter_sponsors ?: false,
            entity.donotbulkemail ?: false,
        )
    }
}
