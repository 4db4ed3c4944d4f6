package app.home.allarticles

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ButtonSecondary
import ui.theme.AppTheme

/**
 * The home page's button that opens the list of all articles.
 */
@Composable
fun HomeAllArticlesButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    ButtonSecondary(
        modifier = modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
        text = text,
        onClick = onClick,
    )
}
