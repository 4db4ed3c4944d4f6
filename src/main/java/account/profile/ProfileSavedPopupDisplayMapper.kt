/*
 * Builds the popup that confirms a saved profile, using localized title and message and giving
 * only a positive button, labelled through the "ok" key.
 */
package account.profile

import javax.inject.Inject
import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class ProfileSavedPopupDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    fun buildProfileSavedPopup(): PopupDialogDisplay = PopupDialogDisplay(
        title = getStringForKey.getString("profile_saved_title"),
        message = getStringForKey.getString("profile_saved_message"),
        positiveButton = getStringForKey.getString("ok"),
    )
}
