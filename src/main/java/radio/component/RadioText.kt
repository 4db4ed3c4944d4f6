/*
 * Shows a title and a subtitle side by side in one row, each in its own theme style and each
 * limited to a single line.
 */
package radio.component

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.AppTheme as AjaxTheme

@Composable
fun RadioText(
    modifier: Modifier = Modifier,
    text: String,
    subText: String,
) {
    Row(
        modifier = modifier
    ) {
        // A non-breaking space is added after the title so there is a gap before the subtitle.
        Text(
            text = "$text\u00a0",
            maxLines = 1,
            style = AjaxTheme.typography.title,
        )

        Text(
            text = subText,
            maxLines = 1,
            style = AjaxTheme.typography.subtitle,
        )

    }
}
