/*
 * Builds the verification result popups, looking up each text by key through LanguageUseCase every
 * time a popup is created. All three popups take their positive button text from the same close
 * key.
 */
package verification.popup

import app.source.LanguageUseCase
import popupdialog.PopupDialogDisplay
import javax.inject.Inject

class VerificationPopupFactory @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    fun mitekFailurePopup(): PopupDialogDisplay =
        PopupDialogDisplay(
            title = getStringForKey.getString("idin_failure_dialog_title"),
            message = getStringForKey.getString("mitek_failure_scan_message"),
            positiveButton = getStringForKey.getString("idin_dialog_close"),
        )

    fun idinSuccessPopup(): PopupDialogDisplay =
        PopupDialogDisplay(
            title = getStringForKey.getString("idin_success_dialog_title"),
            message = getStringForKey.getString("idin_success_dialog_message"),
            positiveButton = getStringForKey.getString("idin_dialog_close"),
        )

    /**
     * Shares its title key with mitekFailurePopup and differs only in the message key.
     */
    fun idinFailurePopup(): PopupDialogDisplay =
        PopupDialogDisplay(
            title = getStringForKey.getString("idin_failure_dialog_title"),
            message = getStringForKey.getString("idin_failure_dialog_message"),
            positiveButton = getStringForKey.getString("idin_dialog_close"),
        )
}
