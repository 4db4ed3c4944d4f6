/*
 * Builds the localized "verification in progress" popup.
 */
package ok

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay
import javax.inject.Inject

class VerificationInProgressMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase
) {
    /**
     * A new PopupDialogDisplay is built on each call, with its title, message and button text
     * looked up from the current language.
     */
    fun getVerificationInProgress(): PopupDialogDisplay = PopupDialogDisplay(
        title = getStringForKey.getString("verification_in_progress_title"),
        message = getStringForKey.getString("verification_in_progress_message"),
        positiveButton = getStringForKey.getString("verification_in_progress_button")
    )
}
