/*
 * Displays one network image inside a box that handles zoom. The inner box measures itself through
 * onSizeChanged and stores the result in size, and the outer box passes that size together with
 * zoomState to zoomable. Because size starts at IntSize.Zero, zoomable sees a zero size until the
 * first layout pass reports a real one. Callers may pass their own ZoomState; otherwise one is
 * remembered at each call site.
 */
package app.imageslider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.components.NetworkImage
import app.zoom.ZoomState
import app.zoom.rememberZoomState
import app.zoom.zoomable
import ui.theme.AppTheme as AjaxTheme

/**
 * A zoomable version of the NetworkImage composable.
 *
 * It allows the user to pinch-to-zoom and pan the image.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    caption: String,
    cornerRadius: Dp = 2.dp,
    zoomState: ZoomState = rememberZoomState()
) {
    // Measured size of the image content, used by the zoom handling.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The caller's modifier is extended here, so zoom gestures cover the whole area the caller
    // gives.
    Box(
        modifier = modifier.zoomable(zoomState, size)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .onSizeChanged {
                    // Writing this state recomposes the outer Box, so zoomable receives the newly
                    // measured size.
                    size = it
                }
                .aspectRatio(AjaxTheme.alpha.fill)
        ) {
            // ContentScale.Crop fills the aspect-ratio box fully, cropping any overflow, and the
            // clip rounds its corners by cornerRadius, which is 2.dp unless given.
            NetworkImage(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(cornerRadius)),
                imageUrl = imageUrl,
                contentDescription = caption,
                contentScale = ContentScale.Crop
            )
        }
    }
}
