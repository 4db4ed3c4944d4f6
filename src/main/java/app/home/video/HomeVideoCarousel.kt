/*
 * Renders a home-screen video section: a header row with the section title and a clickable link,
 * then a horizontally scrolling row of video cards built from display.videoItems. Clicks are not
 * handled here but passed on: the link calls onAllVideosClick, and each card calls onVideoClick
 * with its own slug. Colours, spacing and type styles come from AppTheme.
 */
package app.home.video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.BaselineShift
import ui.theme.AppTheme
import home.HomeVideoCarouselDisplay
import ui.compose.home.HomeHorizontalLazyRow

@Composable
fun HomeVideoCarousel(
    modifier: Modifier = Modifier,
    display: HomeVideoCarouselDisplay,
    onAllVideosClick: () -> Unit,
    onVideoClick: (String) -> Unit,
) {
    Surface(
        modifier = modifier,
        color = AppTheme.colors.background,
        contentColor = AppTheme.colors.onBackground
    ) {
        // The vertical padding sits on the Column, so it spans both the header and the carousel,
        // while horizontal padding is applied only to the header row.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimens.small)) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.small)) {
                // alignByBaseline on both texts lines up their baselines despite their different
                // styles, and copying each style with BaselineShift.None stops any shift in the
                // theme styles from moving a text off that shared line.
                Text(
                    display.title,
                    modifier = Modifier.alignByBaseline(),
                    style = AppTheme.typography.subtitle.copy(baselineShift = BaselineShift.None)
                )

                Spacer(modifier = Modifier.width(AppTheme.dimens.extraSmall))

                Text(
                    text = display.linkText,
                    modifier = Modifier.alignByBaseline().clickable {
                        onAllVideosClick()
                    },
                    style = AppTheme.typography.label.copy(baselineShift = BaselineShift.None)
                )
            }

            Spacer(modifier = Modifier.height(AppTheme.dimens.extraSmall))

            // Each card is given the maxWidth passed in by HomeHorizontalLazyRow; the inner
            // display shadows the outer one, so slug is the tapped item's.
            HomeHorizontalLazyRow(Modifier.fillMaxWidth()) { maxWidth ->
                items(display.videoItems) { display ->
                    HomeVideoCarouselItem(Modifier.width(maxWidth).wrapContentHeight().clickable {
                        onVideoClick(display.slug)
                    }, display)
                }
            }
        }
    }
}
