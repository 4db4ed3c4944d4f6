/*
 * Displays a ticket count as an icon followed by its text in one vertically centered row, with a
 * small gap between them.
 */
package app.tickets.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.navigation3.StringIds
import ui.theme.AppTheme

@Composable
fun TicketsCount(
    modifier: Modifier = Modifier,
    iconRes: Int,
    count: String,
    iconSize: Dp = AppTheme.dimens.iconSize,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is square, defaulting to the theme's icon size, and is announced with a fixed
        // description string.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = stringResource(StringIds.ticketsCountIconDescription),
            modifier = Modifier.size(iconSize),
        )
        Spacer(modifier = Modifier.width(AppTheme.dimens.small))
        // The count is shown exactly as given, so any formatting is up to the caller; text that
        // does not fit the available width stays on one line and ends with an ellipsis.
        Text(
            text = count,
            modifier = Modifier,
            color = AppTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
    }
}
