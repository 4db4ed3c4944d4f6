package account.profile

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class ProfileSavedPopupDisplayMapper(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * This popup sets only an accept button, and its label comes from the shared "ok" key.
     */
    fun buildProfileSavedPopup(): PopupDialogDisplay = PopupDialogDisplay(
        title = getStringForKey.getString("profile_saved_title"),
        message = getStringForKey.getString("profile_saved_message"),
        acceptText = getStringForKey.getString("ok"),
    )
}
