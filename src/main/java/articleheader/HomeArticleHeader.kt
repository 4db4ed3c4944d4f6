/*
 * Shows a title string as one Text in the theme's body1 style, with horizontal padding that
 * defaults to the theme's standard inset.
 */
package articleheader

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.theme.AppTheme

@Composable
fun HomeArticleHeader(
    modifier: Modifier = Modifier,
    title: String,
    horizontalPadding: Dp = AppTheme.dimens.horizontalPadding,
) {
    // The padding is chained after the caller's modifier, so the caller's modifiers apply outside
    // this inset.
    Text(
        text = title,
        modifier = modifier.padding(horizontal = horizontalPadding),
        style = AppTheme.typography.body1,
    )
}
