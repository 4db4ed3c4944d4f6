/*
 * Draws one video card: a NetworkImage thumbnail with a play icon and the duration overlaid in its
 * top-start corner, then the video title below. The caller's modifier goes on the outer Column, so
 * the card's width and click handling come from the caller. The thumbnail's aspect ratio and all
 * spacing come from AppTheme.
 */
package app.home.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.ui.components.NetworkImage
import ui.theme.AppTheme
import home.HomeVideoCarouselDisplay.LatestVideoItemDisplay

@Composable
fun HomeVideoCarouselItem(modifier: Modifier = Modifier, display: LatestVideoItemDisplay) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box stacks its children, so the icon column drawn after NetworkImage lies on top of the
        // image.
        Box {
            NetworkImage(
                imageUrl = display.imageUrl,
                contentDescription = display.videoTitle,
                aspectRatio = AppTheme.ratios.image,
            )

            // The duration's shadow colour is the opposite of the current content colour: white
            // content (luminance 1.0, above 0.5) gets a black shadow, and dark content gets a
            // white one.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(AppTheme.dimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no description; the thumbnail's description already carries the
                // video title.
                Image(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.dimens.medium)
                )

                Spacer(modifier = Modifier.height(AppTheme.dimens.extraSmall))

                // Shadow keeps the duration readable on top of the thumbnail
                Text(
                    display.durationText,
                    style = AppTheme.typography.caption.copy(
                        shadow = Shadow(
                            color = if (LocalContentColor.current.luminance() > 0.5f) Color.Black else Color.White,
                            offset = Offset(2f, 2f),
                            blurRadius = 1f,
                        )
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(AppTheme.dimens.extraSmall))

        // With minLines and maxLines both 2, a short title still takes two lines of height, so
        // cards stay the same height, and a longer one is cut with an ellipsis.
        Text(
            display.videoTitle,
            style = AppTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
        )
    }
}
