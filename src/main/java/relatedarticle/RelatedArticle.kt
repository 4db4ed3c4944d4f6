/*
 * Draws one related-article entry as a tappable column: the image with an optional icon laid over
 * it, then hashtags, title, an optional date and a closing divider. The isLoading flag is passed
 * to each text and date child, and any tap sends the entry's slug to the caller's callback.
 */
package relatedarticle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import articledetail.listitem.ArticleDetailDate
import articledetail.listitem.ArticleDetailText
import articledetail.listitem.ArticleDetailImage
import ui.theme.AppTheme

@Composable
internal fun RelatedArticle(
    modifier: Modifier = Modifier,
    display: RelatedArticlesDisplay.RelatedArticle,
    isLoading: Boolean,
    onArticleClick: (String) -> Unit,
) = Column(
    modifier = modifier.clickable {
        // The click handler is on the whole column, so a tap anywhere in the entry, divider
        // included, sends the slug.
        invokeArticleClick(onArticleClick, display)
    },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Both children align to the top-left, and the icon is drawn after the image, so it sits over
    // the image's top-left corner.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        ArticleDetailImage(display = display.image)

        // imageIcon is a drawable resource id. When it is null, no overlay is drawn. The overlay
        // has no content description, so accessibility services skip it.
        display.imageIcon?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(AppTheme.dimens.iconPadding)
                    .size(AppTheme.dimens.iconSize)
            )
        }
    }

    Spacer(
        modifier = Modifier.height(AppTheme.dimens.sectionSpacing)
    )

    ArticleDetailText(
        display = display.hashtags,
        isLoading = isLoading
    )

    Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))

    ArticleDetailText(
        display = display.title,
        isLoading = isLoading
    )

    // The spacer sits inside this branch, so an entry without a date has no extra gap between
    // title and divider.
    if (display.date != null) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))

        ArticleDetailDate(
            display = display.date,
            isLoading = isLoading
        )
    }

    Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))

    HorizontalDivider(color = AppTheme.customColorPalette.dividerColor)
}

/**
 * Only the slug is passed on, so the caller must find the article from its slug alone.
 */
private fun invokeArticleClick(
    onArticleClick: (String) -> Unit,
    display: RelatedArticlesDisplay.RelatedArticle
) = onArticleClick(display.slug)
