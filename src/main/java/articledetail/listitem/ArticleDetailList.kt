package articledetail.listitem

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.articledetail3.ArticleDetailImage
import app.articledetail3.ArticleDetailItem
import relatedarticle.RelatedArticle
import relatedarticle.RelatedArticlesDisplay
import ui.theme.AppTheme
import ui.theme.SpinnerColors
import ui.theme.shimmer

@Composable
private fun AnimatedRelatedArticle(
    modifier: Modifier = Modifier,
    visible: Boolean,
    article: RelatedArticlesDisplay.RelatedArticle,
    label: String = "relatedArticleAnimation",
    onClick: (String) -> Unit,
) {
    // Switches between the placeholder and the loaded article whenever [visible] changes, with
    // [label] naming the animation. Here [visible] carries the loading flag, so true means the
    // placeholder state.
    AnimatedContent(targetState = visible, modifier = modifier, label = label) { targetVisible ->
        // Clicks are only forwarded while [visible] is false.
        val optimizedOnClick = remember(visible, onClick) {
            { url: String ->
                if (!visible) {
                    // The check reads the outer [visible], not targetVisible, so both contents
                    // shown during a transition follow the current state. Keying remember on
                    // [visible] rebuilds the lambda when that state flips.
                    onClick(url)
                }
            }
        }
        RelatedArticle(display = article, isLoading = targetVisible, onArticleClick = optimizedOnClick)
    }
}

@Composable
private fun AnimatedRelatedArticlesHeader(
    modifier: Modifier = Modifier,
    displays: RelatedArticlesDisplay,
    horizontalPadding: Dp,
) {
    // The header stays visible while loading so the placeholder rows have a title. It hides once
    // loading ends with no articles.
    AnimatedVisibility(
        visible = displays.isLoading || displays.relatedArticles.isNotEmpty(),
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Divider(color = AppTheme.customColorPalette.progress)
            Spacer(modifier = Modifier.height(AppTheme.dimens.dividerHeight))
            Text(
                text = displays.title,
                style = AppTheme.typography.subtitle,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }
    }
}

/**
 * List of the detail items of an article.
 *
 * @param modifier Modifier for the [ArticleDetailList].
 * @param displays List of [ArticleDetailItem] items to display.
 * @param header Optional [RelatedArticlesDisplay] for showing related articles at the end of the list.
 * @param showDivider Boolean indicating if a spacer should be shown at the top of the list.
 * @param isLightTheme Boolean indicating if the theme is in light mode, applied to the shimmer effect of the related articles.
 * @param scrollState The state used for controlling the scroll position of the list.
 * @param spacing The amount of spacing between items in the list.
 * @param horizontalPadding The padding applied to the sides of each item in the list.
 * @param contentPadding The padding applied to the edges of the list content.
 * @param onNavigateToImageSlider A callback to handle navigation to an image slider
 * with the list of images and the starting index.
 * @param onNavigateToArticle A callback to handle navigation to another article by passing its URL as a String.
 * @param onNavigateToExternalBrowser A callback to navigate to an external web browser
 * by passing the URL as a String.
 */
@Composable
fun ArticleDetailList(
    modifier: Modifier = Modifier,
    displays: List<ArticleDetailItem>,
    header: RelatedArticlesDisplay?,
    showDivider: Boolean = false,
    isLightTheme: Boolean = false,
    scrollState: ScrollState = rememberScrollState(),
    spacing: Dp = AppTheme.dimens.spacingMedium,
    horizontalPadding: Dp = AppTheme.dimens.spacingMedium,
    contentPadding: PaddingValues = PaddingValues(bottom = spacing),
    onNavigateToImageSlider: (images: List<ArticleDetailImage>, initialIndex: Int) -> Unit,
    onNavigateToArticle: (String) -> Unit,
    onNavigateToExternalBrowser: (String) -> Unit,
) {
    // verticalScroll comes before padding, so contentPadding is inside the scrolled content and
    // scrolls with it. Swapping the two would pad the fixed viewport instead.
    Column(
        modifier = modifier.verticalScroll(scrollState).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // spacedBy also inserts spacing after this Spacer. With spacing = 16.dp, the first item
        // starts 32.dp below the top of the content.
        if (showDivider) {
            Spacer(modifier = Modifier.height(spacing))
        }

        displays.forEach { display ->
            DisplayArticleDetailItem(
                item = display,
                horizontalPadding = horizontalPadding,
                onNavigateToImageSlider = onNavigateToImageSlider,
                onNavigateToArticle = onNavigateToArticle,
                onNavigateToExternalBrowser = onNavigateToExternalBrowser,
            )
        }

        // A null header drops the whole related section. A non-null header that is not loading and
        // has no articles leaves only an empty, hidden section.
        if (header != null) {
            AnimatedRelatedArticlesHeader(
                modifier = Modifier.fillMaxWidth(),
                displays = header,
                horizontalPadding = horizontalPadding,
            )

            // Shimmer runs only while loading, and only over the related rows, not over the
            // article body.
            Column(
                modifier =
                    Modifier.shimmer(
                        visible = header.isLoading,
                        colors =
                            if (isLightTheme) {
                                SpinnerColors.createLightSpinnerColors()
                            } else {
                                SpinnerColors.createDarkSpinnerColors()
                            },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows are drawn even while loading, with visible = isLoading, so placeholders
                // fill the shimmer area and ignore clicks.
                header.relatedArticles.forEach { article ->
                    AnimatedRelatedArticle(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                        visible = header.isLoading,
                        article = article,
                        onClick = onNavigateToArticle,
                    )
                }
            }
        }
    }
}

/**
 * The when is this function's expression body and has no else branch, so each new
 * ArticleDetailItem subtype needs its own branch here.
 */
@Composable
private fun DisplayArticleDetailItem(
    item: ArticleDetailItem,
    horizontalPadding: Dp = AppTheme.dimens.spacingMedium,
    onNavigateToImageSlider: (images: List<ArticleDetailImage>, initialIndex: Int) -> Unit,
    onNavigateToArticle: (String) -> Unit,
    onNavigateToExternalBrowser: (String) -> Unit,
) = when (item) {
    is ArticleDetailItem.HeaderImageDisplay -> {
        // A header image opens the slider as a one-image list starting at index 0. Keying on item
        // rebuilds the callback when the image changes.
        val onClick = remember(onNavigateToImageSlider, item) { { onNavigateToImageSlider(listOf(item.image), 0) } }
        ArticleDetailHeaderImage(display = item, onZoomInClick = onClick)
    }

    is ArticleDetailItem.SingleImageDisplay -> {
        // Same as the header image: a one-item list at index 0.
        val onClick = remember(onNavigateToImageSlider, item) { { onNavigateToImageSlider(listOf(item.image), 0) } }
        ArticleDetailSingleImage(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
            onZoomInClick = onClick,
        )
    }

    is ArticleDetailItem.CarouselDisplay -> {
        // Passes the whole carousel list with the tapped index, so the slider opens on that image.
        // For example, tapping the third image sends index 2.
        val onImageClick = remember(onNavigateToImageSlider, item) {
            { index: Int -> onNavigateToImageSlider(item.images, index) }
        }
        ArticleDetailCarousel(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
            onZoomInClick = onImageClick,
        )
    }

    is ArticleDetailItem.WebViewDisplay -> {
        ArticleDetailWebView(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
            onArticleClick = onNavigateToArticle,
            onUrlClick = onNavigateToExternalBrowser,
        )
    }

    is ArticleDetailItem.TextDisplay -> {
        ArticleDetailText(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item.display,
        )
    }

    is ArticleDetailItem.DateDisplay -> {
        ArticleDetailDate(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
        )
    }

    is ArticleDetailItem.ButtonDisplay -> {
        // Keyed only on the callback, so the lambda is reused across button items. The URL comes
        // in through the argument rather than being captured from item.
        val onClick: (String) -> Unit = remember(onNavigateToExternalBrowser) { { onNavigateToExternalBrowser(it) } }
        ArticleDetailButton(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
            onClick = onClick,
        )
    }

    is ArticleDetailItem.VideoDisplay -> ArticleDetailVideo(display = item)

    is ArticleDetailItem.HtmlTextDisplay -> {
        ArticleDetailHtmlText(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            display = item,
        )
    }
}
