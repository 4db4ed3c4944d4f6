package ui.home.article

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articlelist.ArticleListItemDisplay
import app.ui.article.ArticleListItem

@Composable
fun HomeArticleListItem(
    modifier: Modifier = Modifier,
    display: ArticleListItemDisplay,
    onArticleClick: (String) -> Unit
) {
    // Passes every argument through unchanged; onArticleClick receives the slug of the clicked
    // item.
    ArticleListItem(
        modifier = modifier,
        display = display,
        onArticleClick = onArticleClick
    )
}
