/*
 * Renders a tappable hero article card from one HomeHeroArticleDisplay: a fixed-aspect image area
 * with overlays, then a padded block with title, subtitle, an action icon and a divider. Taps
 * leave through two callbacks. The whole card passes the slug to onArticleClick, and the trailing
 * icon passes the share chooser URL to onShareClick. Children of the Box draw in declaration
 * order, so the icon, tags and shirt badge paint over the network image.
 */
package hero

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.navigation3.IconResources
import app.ui.components.NetworkImage
import home.HomeHeroArticleDisplay
import app.ui.label.AjaxLabel
import ui.theme.AppTheme

/**
 * FlowRow is an experimental layout API, so this opt-in is required to use it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("FunctionNaming")
@Composable
fun HomeHeroArticle(
    modifier: Modifier = Modifier,
    display: HomeHeroArticleDisplay,
    padding: Dp = AppTheme.dimens.contentPadding,
    onShareClick: (String) -> Unit,
    onArticleClick: (String) -> Unit,
) {
    // The clickable on the outer Column makes the whole card one tap target for the article; the
    // trailing icon carries its own clickable for the share callback.
    Column(
        modifier = modifier.clickable { onArticleClick(display.slug) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio derives the Box height from its width, so the overlay alignments below are
        // measured against the image bounds.
        Box(
            modifier = Modifier.aspectRatio(AppTheme.aspectRatios.heroImage),
            contentAlignment = Alignment.TopStart,
        ) {
            NetworkImage(
                imageUrl = display.imageUrl,
                contentDescription = "Hero article image",
                aspectRatio = AppTheme.aspectRatios.heroImage,
            )
            // The optional icon is drawn only when a resource id is present; a null id leaves just
            // the image and other overlays.
            display.iconDrawableResId?.let {
                Image(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(padding)
                        .size(AppTheme.dimens.iconSize),
                    painter = painterResource(id = it),
                    contentDescription = "Hero article icon",
                )
            }
            // Anchored at BottomStart, the tag row wraps onto extra lines when tags exceed the
            // width, and any extra lines extend upward over the image.
            FlowRow(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = padding, vertical = AppTheme.dimens.verticalPadding),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            ) {
                HeroTagsContent(display = display)
            }
            // The badge is laid out at the bottom end, and the graphicsLayer offset then shifts
            // only where it is drawn, not its measured position.
            Image(
                painter = painterResource(id = IconResources.shirt),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = padding)
                    .size(AppTheme.dimens.iconSize)
                    .graphicsLayer(block = GraphicsLayerScope::applyHalfHeightOffset),
                contentDescription = "Shirt icon",
            )
        }
        // Horizontal padding applies only to the text block, leaving the image full width.
        Column(Modifier.padding(horizontal = padding)) {
            Spacer(modifier = Modifier.size(AppTheme.dimens.contentPadding))
            Text(text = display.title, style = AppTheme.typography.title)
            Spacer(modifier = Modifier.size(AppTheme.dimens.textSpacing))
            Text(
                text = display.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.size(AppTheme.dimens.sectionSpacing))
            // clickable comes before padding, so the padded area around the icon also receives the
            // tap.
            Icon(
                modifier = Modifier
                    .clickable {
                        onShareClick(display.shareChooserDisplay.url)
                    }
                    .padding(start = AppTheme.dimens.textSpacing, top = AppTheme.dimens.textSpacing)
                    .size(AppTheme.dimens.actionIconSize)
                    .align(Alignment.End),
                painter = painterResource(id = IconResources.play),
                contentDescription = "Play icon",
                tint = AppTheme.colors.iconTint,
            )
            Spacer(modifier = Modifier.size(AppTheme.dimens.itemSpacing))
            HorizontalDivider(color = AppTheme.colors.divider)
        }
    }

}

/**
 * Shifts the layer horizontally by half its own height at draw time. For example, a 24dp tall icon
 * is drawn 12dp further right, with layout untouched.
 */
private fun GraphicsLayerScope.applyHalfHeightOffset() {
    translationX = (size.height / 2)
}

@Composable
private fun HeroTagsContent(display: HomeHeroArticleDisplay) {
    // Adds one label per hashtag in list order; an empty list leaves the FlowRow empty.
    display.hashtags.forEach {
        AjaxLabel(text = it, paddingValues = PaddingValues(AppTheme.dimens.sectionSpacing))
    }
}
