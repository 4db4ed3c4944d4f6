/*
 * Shows an alert dialog whose title, message and button labels all come from a
 * VerificationInviteDialogDisplay. Every way of closing it calls display.onDismissRequest: back or
 * outside tap, cancel, and confirm. Confirm also calls onConfirmation afterwards.
 */
package app.tickets.view

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tickets.display.VerificationInviteDialogDisplay
import ui.theme.AppTheme

@Composable
fun VerificationInviteDialog(
    modifier: Modifier = Modifier,
    display: VerificationInviteDialogDisplay,
    onConfirmation: () -> Unit
) {
    // The confirm button calls onDismissRequest before onConfirmation, so dismissal runs first
    // even when confirming.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = { display.onDismissRequest() },
        title = {
            Text(text = display.title, style = AppTheme.typography.headline)
        },
        text = {
            Text(text = display.message, style = AppTheme.typography.body)
        },
        confirmButton = {
            TextButton(
                onClick = {
                    display.onDismissRequest()
                    onConfirmation()
                }
            ) {
                Text(text = display.confirmButton, style = AppTheme.typography.button)
            }
        },
        dismissButton = {
            TextButton(
                onClick = { display.onDismissRequest() }
            ) {
                // Cancel only dismisses, so onConfirmation is never called on this path.
                Text(text = display.cancelButton, style = AppTheme.typography.button)
            }
        }
    )
}
