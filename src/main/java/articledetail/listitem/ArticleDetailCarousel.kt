/*
 * Shows a swipeable set of article images in a frame of fixed aspect ratio, with a zoom button and
 * a page indicator. One pager state drives both the pager and the indicator. The zoom button reads
 * that state's current page, so the caller learns which image to enlarge. The aspect ratio is
 * resolved once and applied to the frame and to every image.
 */
package articledetail.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleDetailItem.AspectRatio
import app.articledetail3.ArticleDetailItem.CarouselDisplay
import app.indicator.ScrollableHorizontalPageIndicator
import ajax.ui.icons.ZoomInIcon
import ui.theme.AppTheme as AjaxTheme

@Composable
fun ArticleDetailCarousel(
    modifier: Modifier = Modifier,
    display: CarouselDisplay,
    onZoomInClick: (Int) -> Unit,
) {
    // The page count is read from the image list through a lambda, so an empty list gives a pager
    // with no pages.
    val pagerState = rememberPagerState(pageCount = { display.images.size })
    // Using the same ratio for the frame and for each image keeps every page filling the frame.
    val ratio = when (display.aspectRatio) {
        AspectRatio.SIXTEEN_BY_NINE -> AjaxTheme.ratios.sixteenByNine
        AspectRatio.THREE_BY_TWO -> AjaxTheme.ratios.threeByTwo
    }
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(ratio),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                ArticleDetailImage(
                    display = display.images[page],
                    ratio = ratio
                )
            }
            // The icon is drawn after the pager in the same Box, so it sits on top of the images
            // in the top-end corner, and it passes the index of the page currently shown.
            ZoomInIcon(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = { onZoomInClick(pagerState.currentPage) }
            )
        }
        // The page indicator is only shown when there is more than one image
        if (display.images.size > 1) ScrollableHorizontalPageIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(AjaxTheme.dimens.spacing),
            pagerState = pagerState,
            pageCount = pagerState.pageCount
        )
    }
}
