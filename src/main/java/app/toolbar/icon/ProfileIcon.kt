/*
 * Shows the profile icon centered in a box that wraps its width and fills the parent's height,
 * with an optional notification badge in the top end corner. The icon and the badge use the same
 * 24dp horizontal padding, so the badge's end edge starts level with the icon's end edge. A custom
 * layout step then moves the badge outward.
 */
package app.toolbar.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation3.StringIds
import app.profile6.ProfileIconDisplay
import ui.theme.AppTheme as AjaxTheme

@Composable
fun ProfileIcon(
    modifier: Modifier = Modifier,
    display: ProfileIconDisplay
) {
    Box(
        modifier = modifier.wrapContentSize().fillMaxHeight()
    ) {
        Image(
            painter = painterResource(display.icon),
            contentDescription = stringResource(StringIds.profile),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .size(24.dp)
                .align(Alignment.Center)
        )
        // Если задан текст уведомления — показываем метку поверх иконки
        display.notificationCount?.let { count ->
            NotificationLabel(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.TopEnd)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The reported size is unchanged, so shifting the badge neither grows the
                        // box nor moves the icon.
                        layout(placeable.width, placeable.height) {
                            // The badge is shifted toward the end by a third of its width and down
                            // by its full height. For example, a 30x14px badge moves 10px and
                            // 14px. placeRelative mirrors the horizontal shift in right-to-left
                            // layouts.
                            placeable.placeRelative(
                                placeable.width / 3,
                                placeable.height,
                                0f
                            )
                        }
                    },
                text = count,
                color = AjaxTheme.colors.notificationBadge
            )
        }
    }
}
