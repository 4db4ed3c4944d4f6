package app.myinterests

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class UpdatedDialogDisplayFactory(private val getStringForKey: LanguageUseCase) {
    /**
     * The three strings are fetched on every call rather than held by the factory.
     */
    fun buildSavedDialog(): PopupDialogDisplay {
        val title = getStringForKey.getString("profile_saved_title")
        val message = getStringForKey.getString("profile_saved_message")
        val buttonTitle = getStringForKey.getString("ok")
        return PopupDialogDisplay(title, message, buttonTitle)
    }
}
