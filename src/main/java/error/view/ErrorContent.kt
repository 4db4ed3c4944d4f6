/*
 * Lays out an ErrorDisplay as a centred column of texts with an optional action button.
 */
package error.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.ButtonPrimary
import error.display.ErrorDisplay
import ui.theme.AppTheme

/**
 * The error screen's content: header, body, the code when there is one, and the action button
 * when the display has a text and an action for it.
 */
@Composable
fun ErrorContent(modifier: Modifier = Modifier, display: ErrorDisplay) {
    // spacedBy with CenterVertically keeps the items a fixed medium gap apart and centres the
    // whole group vertically in the full-size column.
    Column(
        modifier = modifier.fillMaxSize().padding(AppTheme.dimens.spaceLarge),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spaceMedium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header and body are always shown, even when empty.
        Text(text = display.header, style = AppTheme.typography.title, color = AppTheme.colors.onSurface)
        Text(text = display.body, style = AppTheme.typography.body, color = AppTheme.colors.onSurface)
        // With no code, the caption is left out entirely rather than shown empty.
        display.code?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        val onAction = display.onAction
        // The button needs both a text and an action; either one alone shows no button.
        if (display.buttonText != null && onAction != null) {
            ButtonPrimary(text = display.buttonText, onClick = onAction)
        }
    }
}
