/*
 * Builds the confirmation popup for removing a profile, filling the title, message, accept button
 * and cancel button from localized strings looked up by key.
 */
package account.profile

import javax.inject.Inject
import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class AccountDeleteProfilePopupDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    fun map(): PopupDialogDisplay = PopupDialogDisplay(
        title = getStringForKey.getString("account_remove_popup_title"),
        message = getStringForKey.getString("account_remove_popup_message"),
        positiveButton = getStringForKey.getString("account_remove_popup_button_accept"),
        negativeButton = getStringForKey.getString("account_remove_popup_button_cancel"),
    )
}
