/*
 * Applies a cube-like Compose pager transition. pagerTransition installs a graphicsLayer block
 * that calls applyPageTransform, which reads the page's live offset from PagerState to set pivot,
 * rotation, alpha and scale. The pageOffset argument only serves as the minimum scale.
 */
package ui.pager

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

fun Modifier.pagerTransition(
    page: Int,
    pagerState: PagerState,
    pageOffset: Float,
): Modifier = this.graphicsLayer {
    applyPageTransform(
        pagerState = pagerState,
        page = page,
        pageOffset = pageOffset,
        graphicsLayer = this,
    )
}

// Cube-style rotation around the shared page edge, scaled down around the middle of the swipe.
private fun applyPageTransform(
    pagerState: PagerState,
    page: Int,
    pageOffset: Float,
    graphicsLayer: GraphicsLayerScope,
) {
    val scale = pageOffset
    with(graphicsLayer) {
        val cameraDistance = 32f
        this.cameraDistance = cameraDistance

        // Shadows the parameter. For example, an offset of 0.25 rotates the page by -22.5 degrees
        // around its left edge.
        val pageOffset = pagerState.getOffsetDistanceInPages(page)

        if (pageOffset < -1f) {
            alpha = 0f
        } else if (pageOffset <= 0) {
            transformOrigin = TransformOrigin(1f, 0.5f)
            rotationY = abs(pageOffset) * 90f
            alpha = 1f
        } else if (pageOffset <= 1) {
            transformOrigin = TransformOrigin(0f, 0.5f)
            rotationY = abs(pageOffset) * -90f
            alpha = 1f
        } else {
            alpha = 0f
        }

        // The floor is 1 - |offset| up to half a page and |offset| beyond that, so it dips to 0.5
        // mid-swipe. For example, offset 0.25 with scale 0.6 gives 0.75.
        if (abs(pageOffset) <= 0.5f) {
            scaleX = scale.coerceAtLeast(1f - abs(pageOffset))
            scaleY = scale.coerceAtLeast(1f - abs(pageOffset))
        } else if (abs(pageOffset) <= 1f) {
            scaleX = scale.coerceAtLeast(abs(pageOffset))
            scaleY = scale.coerceAtLeast(abs(pageOffset))
        }
    }
}
