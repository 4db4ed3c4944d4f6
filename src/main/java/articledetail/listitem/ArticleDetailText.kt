/*
 * Renders article text in the theme style picked by its type, or, while loading, a same-style
 * placeholder whose glyphs are hidden under a white rounded rectangle so the space keeps its size.
 */
package articledetail.listitem

import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import app.articledetail3.ArticleDetailTextDisplay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import ui.theme.AppTheme

@Composable
fun ArticleDetailText(
    modifier: Modifier = Modifier,
    display: ArticleDetailTextDisplay,
    isLoading: Boolean = false,
) {

    // Used as an expression, so the when must cover every TextType; a new type needs a style here.
    val style = when (display.type) {
        ArticleDetailTextDisplay.TextType.INTRO -> AppTheme.typography.intro
        ArticleDetailTextDisplay.TextType.BODY -> AppTheme.typography.body
        ArticleDetailTextDisplay.TextType.TITLE -> AppTheme.typography.title
        ArticleDetailTextDisplay.TextType.META -> AppTheme.typography.meta
        ArticleDetailTextDisplay.TextType.QUOTE -> AppTheme.typography.quote
        ArticleDetailTextDisplay.TextType.BODY_XS -> AppTheme.typography.bodyXs
    }
    if (isLoading) {
        // The caller's modifier is not passed to the placeholder.
        LoadingRect(style = style)
    } else {
        Text(
            modifier = modifier,
            text = display.text,
            style = style,
        )
    }
}

/**
 * Placeholder text covered by a rounded rectangle while the content loads.
 */
@Composable
private fun LoadingRect(style: TextStyle = AppTheme.typography.body) {
    Text(
        text = "Loading text",
        modifier = Modifier.drawWithContent {
            drawContent()
            // Drawn after drawContent, so the rectangle, filling the draw area by default, covers
            // the text.
            drawRoundRect(Color.White, cornerRadius = CornerRadius(5f))
        },
        style = style,
    )
}
