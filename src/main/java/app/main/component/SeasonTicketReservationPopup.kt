/*
 * Shows a season ticket reservation popup by passing a PopupDialogDisplay to showDisplayDialog.
 * Only the positive button has its own callback; the caller decides what a confirmed reservation
 * does.
 */
package app.main.component

import androidx.compose.runtime.Composable
import popupdialog.PopupDialogDisplay
import popupdialog.showDisplayDialog

@Composable
fun SeasonTicketReservationPopup(
    display: PopupDialogDisplay,
    onDismissRequest: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
) {
    // Dismissing and the negative button both close the popup.
    showDisplayDialog(
        display,
        onDismissRequest = onDismissRequest,
        onNegativeButtonClicked = onDismissRequest,
        onPositiveButtonClicked = onPositiveButtonClicked
    )
}
