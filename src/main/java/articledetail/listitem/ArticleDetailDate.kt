/*
 * Lays out an article date as a row holding a date icon, a fixed gap and the date text, and passes
 * the loading flag through to the text.
 */
package articledetail.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.articledetail3.ArticleDetailItem.DateDisplay
import app.navigation3.IconResources
import app.navigation3.StringIds
import ui.theme.AppTheme as AjaxTheme

/**
 * Shows a date with a leading icon.
 */
@Composable
fun ArticleDetailDate(
    modifier: Modifier = Modifier,
    display: DateDisplay,
    isLoading: Boolean = false,
) {
    Row(
        modifier = modifier.padding(vertical = AjaxTheme.dimens.spacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's description comes from string resources, so screen readers can announce it.
        Image(
            painter = painterResource(IconResources.date_icon),
            contentDescription = stringResource(StringIds.date_icon_description)
        )
        // This gap uses the same spacing value as the row's vertical padding.
        Spacer(modifier = Modifier.width(AjaxTheme.dimens.spacing))
        // Only the text receives isLoading; the icon looks the same whether or not data is
        // loading.
        ArticleDetailText(display = display.display, isLoading = isLoading)
    }
}
