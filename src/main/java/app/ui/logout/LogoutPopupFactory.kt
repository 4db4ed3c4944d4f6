package app.ui.logout

import app.source.LanguageUseCase
import error.display.ErrorPopupDisplay

class LogoutPopupFactory(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The logout label fills cancelActionText and the close label fills continueActionText.
     */
    fun buildLogoutPopup(): ErrorPopupDisplay {
        val title = getStringForKey.getString("logout_popup_title")
        val description = getStringForKey.getString("logout_popup_description")
        val cancelAction = getStringForKey.getString("logout_popup_button_logout")
        val closeButton = getStringForKey.getString("logout_popup_button_close")
        return ErrorPopupDisplay(
            title = title,
            description = description,
            continueActionText = closeButton,
            cancelActionText = cancelAction,
        )
    }
}
