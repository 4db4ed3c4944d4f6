/*
 * Holds a loading flag and an optional popup dialog for the verification screen.
 */
package verification

import popupdialog.PopupDialogDisplay

data class VerificationPopupDisplay(
    val isLoading: Boolean,
    val popupDialog: PopupDialogDisplay?
)
