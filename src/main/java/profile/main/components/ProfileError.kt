/*
 * Shows profile errors in two ways: a general error view, or a token-error dialog whose buttons
 * hand control back to the caller. The dialog keeps its own visibility flag, and the caller's
 * callbacks decide whether to log out or to navigate back.
 */
package profile.main.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import error.display.ErrorDisplay
import error.display.ErrorPopupDisplay
import error.view.ErrorContent
import ui.theme.AppTheme

@Composable
fun OnError(display: ErrorDisplay) {
    ErrorContent(display = display)
}

@Composable
fun OnTokenError(
    display: ErrorPopupDisplay,
    onLogout: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // Starts visible and is remembered across recompositions; only the dismiss path clears it,
    // while confirm just calls onLogout.
    val showDialog = remember { mutableStateOf(true) }

    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false; onNavigateBack() },
            confirmButton = {
                TextButton(
                    onClick = onLogout,
                    modifier = Modifier.padding(start = AppTheme.dimens.buttonSpacing)
                ) { display.positiveButtonText?.let { Text(text = it) } }
            },
            dismissButton = {
                TextButton(
                    onClick = { showDialog.value = false; onNavigateBack() }
                ) { display.negativeButtonText?.let { Text(text = it) } }
            },
            title = { Text(text = display.title) },
            text = { Text(text = display.message) },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}
