package ok

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay

class VerificationInProgressMapper(
    private val getStringForKey: LanguageUseCase
) {
    /**
     * Built fresh on each call, so the texts follow the current language.
     */
    fun getVerificationInProgress(): PopupDialogDisplay = PopupDialogDisplay(
        title = getStringForKey.getString("verification_in_progress_title"),
        body = getStringForKey.getString("verification_in_progress_message"),
        primaryButton = getStringForKey.getString("verification_in_progress_button")
    )
}
