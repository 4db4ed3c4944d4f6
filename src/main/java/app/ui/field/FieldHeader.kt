/*
 * Draws a field's header text as a single Text, with the theme's header style and bottom padding
 * from the theme.
 */
package app.ui.field

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppTheme

@Composable
internal fun FieldHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = AppTheme.dimens.fieldHeaderPadding),
        style = AppTheme.typography.fieldHeader
    )
}
