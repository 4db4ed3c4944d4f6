package popupdialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties

// Shows the dialog until one of its buttons is pressed or it is dismissed; `visible` controls whether
// back press and outside clicks may dismiss it.
@Composable
fun showDisplayDialog(
    display: PopupDialogDisplay,
    visible: Boolean = true,
    onDismissRequest: () -> Unit,
    onNegativeButtonClicked: (() -> Unit)? = null,
    onPositiveButtonClicked: () -> Unit
) {
    // Remembered per call site and starts true. Once a button or dismissal clears it, the dialog
    // stays hidden while this call remains composed, even if a new display is passed.
    val showing = remember { mutableStateOf(true) }

    if (showing.value) {
        AlertDialog(
            properties = DialogProperties(dismissOnBackPress = visible, dismissOnClickOutside = visible),
            title = { Text(text = display.title) },
            text = { Text(text = display.message) },
            confirmButton = {
                TextButton(onClick = { showing.value = false; onPositiveButtonClicked() }) {
                    Text(text = display.positiveButton)
                }
            },
            dismissButton = {
                if (display.negativeButton != null) {
                    // With no negative callback, pressing the button only hides the dialog.
                    TextButton(onClick = { showing.value = false; onNegativeButtonClicked?.invoke() }) {
                        Text(text = display.negativeButton)
                    }
                }
            },
            onDismissRequest = { onDismissRequest(); showing.value = false }
        )
    }
}

/**
 * Keeps no state: the dialog shows exactly while `isVisible` is true, so callers must clear it in
 * each callback or it stays up.
 */
@Composable
fun PopupDialog(
    isVisible: Boolean = true,
    display: PopupDialogDisplay,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    if (isVisible) {
        AlertDialog(
            title = { Text(text = display.title) },
            text = { Text(text = display.message) },
            confirmButton = {
                TextButton(onClick = { onConfirm() }) {
                    Text(text = display.positiveButton)
                }
            },
            dismissButton = {
                if (display.negativeButton != null) {
                    // Shown only when negativeButton has text; otherwise onCancel can never fire.
                    TextButton(onClick = { onCancel() }) {
                        Text(text = display.negativeButton)
                    }
                }
            },
            onDismissRequest = { onDismiss() }
        )
    }
}
