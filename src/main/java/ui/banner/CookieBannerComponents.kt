/*
 * Three cookie-banner building blocks styled from AppTheme: a padded title, a vertically scrolling
 * content column, and an underlined link text that runs a callback when tapped.
 */
package ui.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import ui.theme.AppTheme

/** The cookie banner's title. */
@Composable
fun CookieBannerTitle(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier.padding(AppTheme.dimens.spaceLarge),
        style = AppTheme.typography.title,
    )
}

/** The cookie banner's content below the title, scrolling when it does not fit. */
@Composable
fun CookieBannerColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the horizontal padding lies inside the scrolling
    // area, and rememberScrollState keeps the scroll offset across recompositions.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppTheme.dimens.spaceLarge),
        content = content,
    )
}

/** A text link of the cookie banner. */
@Composable
fun CookieBannerLink(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // clickable is chained after the caller's modifier, so any padding the caller passes lies
    // outside the tap area.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        style = AppTheme.typography.body,
        color = AppTheme.colors.link,
        textDecoration = TextDecoration.Underline,
    )
}
