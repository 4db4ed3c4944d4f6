/*
 * Builds the popup that MyInterestsDisplayBuilder.withUpdatedDialog shows, with title, message and
 * button text looked up through LanguageUseCase on each call.
 */
package app.myinterests

import javax.inject.Inject
import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class UpdatedDialogDisplayFactory @Inject constructor(private val getStringForKey: LanguageUseCase) {
    fun buildSavedDialog(): PopupDialogDisplay {
        val title = getStringForKey.getString("profile_saved_title")
        val message = getStringForKey.getString("profile_saved_message")
        val buttonTitle = getStringForKey.getString("ok")
        // The arguments are positional: title, then message, then button text.
        return PopupDialogDisplay(title, message, buttonTitle)
    }
}
