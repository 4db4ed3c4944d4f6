/*
 * Draws a clickable image centered in a padded box with fully rounded corners and the theme's icon
 * background color.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import ui.theme.AppTheme

@Composable
fun IconRounded(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    padding: Dp = AppTheme.dimens.iconPadding,
    image: @Composable () -> Unit,
) {
    // The 100 is a corner percentage, large enough to round a square box into a circle and a wider
    // one into a pill.
    val shape = RoundedCornerShape(100)
    // Clickable comes before clip, so the click area and indication use the rectangular bounds.
    // The background comes before padding, so the color fills the padding ring around the image.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clickable(onClick = onClick)
            .clip(shape)
            .background(AppTheme.customColorPalette.iconBackground)
            .padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        image()
    }
}
