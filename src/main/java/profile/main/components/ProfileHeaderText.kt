/*
 * Emits a spacer and two centred lines of text, the title in the theme's title style and the
 * subtitle in its body style. There is no container, so the caller's layout decides how they
 * stack.
 */
package profile.main.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import ui.theme.AppTheme

@Composable
fun ProfileHeaderText(title: String, subtitle: String) {
    val dimens = AppTheme.dimens

    // Only a width is set, so inside a Column parent this spacer adds no vertical space.
    Spacer(
        modifier = Modifier.width(dimens.spaceExtraLarge),
    )
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.spaceExtraLarge),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.title
    )
    Text(
        text = subtitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.spaceExtraLarge),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body
    )
}
