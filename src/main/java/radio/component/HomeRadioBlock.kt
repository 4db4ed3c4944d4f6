package radio.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.navigation3.IconResources
import callback.Callback
import radio.HomeRadioDisplay
import ui.theme.AppTheme

/**
 * The home page's radio header: title, subtitle and a play button.
 */
@Composable
fun HomeRadioBlock(
    modifier: Modifier = Modifier,
    item: HomeRadioDisplay,
    onClickPlay: Callback,
) {
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface)
            .padding(horizontal = AppTheme.dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, style = AppTheme.typography.title)
            Text(text = item.subtitle, style = AppTheme.typography.body)
        }
        Icon(
            modifier = Modifier
                .clickable { onClickPlay() }
                .size(AppTheme.dimens.actionIconSize),
            painter = painterResource(id = IconResources.play),
            contentDescription = item.title,
        )
    }
}
