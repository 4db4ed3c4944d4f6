/*
 * Builds the logout confirmation popup from four localised strings that are looked up by fixed
 * keys.
 */
package app.ui.logout

import app.source.LanguageUseCase
import error.display.ErrorPopupDisplay
import javax.inject.Inject

class LogoutPopupFactory @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The logout label fills positiveButtonText and the close label fills negativeButtonText.
     */
    fun buildLogoutPopup(): ErrorPopupDisplay {
        // Each call looks up all four strings again through LanguageUseCase, so the popup shows
        // whatever the current values are when it is built.
        val title = getStringForKey.getString("logout_popup_title")
        val description = getStringForKey.getString("logout_popup_description")
        val cancelAction = getStringForKey.getString("logout_popup_button_logout")
        val closeButton = getStringForKey.getString("logout_popup_button_close")
        return ErrorPopupDisplay(
            title = title,
            message = description,
            negativeButtonText = closeButton,
            positiveButtonText = cancelAction,
        )
    }
}
