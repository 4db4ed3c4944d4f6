/*
 * Draws white 10sp text on a rounded, colored background. The background is painted in a
 * drawWithContent step placed before the padding modifier, so it covers the whole padded area
 * while the text sits inset by the padding.
 */
package app.toolbar.icon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.getVerticalPadding
import ui.theme.AppTheme as AjaxTheme

/**
 * Рисует бейдж со скруглённым фоном под текстом.
 * Текст 10sp, по умолчанию отступы 5dp по горизонтали и 1dp по вертикали.
 */
@Composable
fun NotificationLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AjaxTheme.colors.notificationBadge,
    padding: PaddingValues = PaddingValues(horizontal = 5.dp, vertical = 1.dp)
) {
    val density = LocalDensity.current
    // This is the vertical padding value converted to whole pixels. It only enlarges the corner
    // radius and does not change the painted size.
    val offset = with(density) { padding.getVerticalPadding().roundToPx() }

    Text(
        text = text,
        modifier = modifier
        .drawWithContent {
                val w = size.width
                val h = size.height
                // The radius is larger than the rectangle's height, so the ends come out fully
                // rounded. For example, a 20px-high badge with a 2px offset gives a 22px radius.
                val badgeHeight = h + offset
                drawRoundRect(
                    color = color,
                    topLeft = androidx.compose.ui.geometry.Offset.Zero,
                    size = androidx.compose.ui.geometry.Size(width = w, height = h),
                    cornerRadius = CornerRadius(badgeHeight, badgeHeight)
                )
                // The text is drawn after the background so it stays on top.
                drawContent()
            }
            .then(Modifier.padding(padding)),
        style = AjaxTheme.typography.label.copy(
            color = Color.White,
            fontSize = 10.sp
        )
    )
}
