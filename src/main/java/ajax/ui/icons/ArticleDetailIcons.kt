/*
 * Defines a rounded zoom-in button and a preview that shows it. ZoomInIcon passes its click
 * callback to IconRounded and fills it with an image sized to the theme icon size, with a
 * localized content description. The same icon size is also applied as padding on the outer
 * modifier. The preview places the button at the start of a vertically centered Row.
 */
package ajax.ui.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation3.IconResources
import app.navigation3.StringIds
import app.ui.components.IconRounded
import ui.theme.AppTheme

/**
 * Rounded zoom-in icon button.
 */
@Composable
fun ZoomInIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = IconRounded(
    modifier = modifier.padding(AppTheme.dimens.iconSize),
    onClick = onClick,
    image = {
        Image(
            modifier = Modifier.size(AppTheme.dimens.iconSize),
            painter = painterResource(IconResources.zoomIn),
            contentDescription = stringResource(StringIds.zoomIn)
        )
    }
)

/**
 * Preview content showing the zoom-in icon in a row.
 */
private object ZoomInIconPreviews {
    // Held as a lambda value in a private object, so only this file can reach it. Its click
    // handler does nothing.
    val rowPreview: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ZoomInIcon(onClick = {})
        }
    }
}
