/*
 * Draws a horizontally scrolling row of story items, each a circular network image inside a dashed
 * ring with a caption under it. renderStories lays out the row and wraps each item's click so the
 * caller receives the tapped id together with the ids of every story in list order. renderStory
 * draws one item, picking the ring color from the glowing flag and showing a shimmer placeholder
 * for the caption while loading. No state is kept here; everything comes from the StoryDisplay
 * values passed in.
 */
package stories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.DashedCircle
import app.ui.components.NetworkImage
import app.ui.components.SkeletonText
import app.home.stories.StoryDisplay
import ui.theme.AppTheme

/**
 * The click callback gets the tapped story's id first, then all ids in the same order as display.
 */
@Composable
fun renderStories(
    modifier: Modifier = Modifier,
    display: List<StoryDisplay>,
    onStoryClick: (String, List<String>) -> Unit,
) {
    // Content padding uses the theme's horizontal spacing at the row ends and its vertical spacing
    // above and below, so the first and last items do not touch the edges.
    LazyRow(
        modifier = modifier,
        contentPadding =
            PaddingValues(AppTheme.dimens.horizontalSpacing, AppTheme.dimens.verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.horizontalSpacing),
    ) {
        // The id list is rebuilt from display on each click, not at composition, so it reflects
        // the list this row was composed with.
        items(display) { story ->
            renderStory(
                display = story,
                onStoryClick = {
                    val ids = display.map { storyDisplay -> storyDisplay.id }
                    onStoryClick(it, ids)
                },
            )
        }
    }
}

/**
 * ringSize is a width-to-height ratio applied to the image, not a size in dp.
 */
@Composable
fun renderStory(
    modifier: Modifier = Modifier,
    display: StoryDisplay,
    storySize: Dp = 90.dp,
    ringSize: Float = AppTheme.ratios.storyImageRatio,
    imageSize: Dp = 9.dp,
    dashLength: Dp = 4.dp,
    ringWidth: Dp = 2.dp,
    maxLines: Int = 2,
    onStoryClick: (String) -> Unit,
) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Glowing stories get the highlighted ring color and all others the default one.
        val ringColor =
            if (display.isGlowing) {
                AppTheme.colors.highlightedRing
            } else {
                AppTheme.customColorPalette.defaultRing
            }

        DashedCircle(
            color = ringColor,
            strokeWidth = ringWidth,
            dashLength = imageSize,
            gapLength = dashLength,
        ) {
            // Padding comes before size, so the whole item is storySize plus four ringWidths
            // across (90 + 4 × 2 = 98dp by default), which keeps the image clear of the ring's
            // stroke. Clip comes before clickable, so the touch area and ripple follow the circle.
            NetworkImage(
                modifier =
                    Modifier
                        .padding(ringWidth * 2)
                        .size(storySize)
                        .aspectRatio(ringSize)
                        .clip(CircleShape)
                        .clickable { onStoryClick(display.id) },
                imageUrl = display.thumbnailUrl,
                contentDescription = "Story: ${display.title}",
                aspectRatio = ringSize,
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(Modifier.height(AppTheme.dimens.verticalSpacing))
        // Width is capped at storySize so the caption wraps under the image. Shimmer shows while
        // isLoading is true; otherwise the Text content shows at most maxLines lines, ending in an
        // ellipsis.
        SkeletonText(
            modifier = Modifier.sizeIn(maxWidth = storySize),
            text = display.title,
            shimmer = display.isLoading,
            style = AppTheme.typography.caption,
            lines = maxLines,
            align = TextAlign.Center,
            content = {
                Text(
                    text = display.title,
                    style = AppTheme.typography.caption,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            },
        )
    }
}
