package app.zoom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity

/**
 * A [ZoomState] kept across recompositions: scale from [minScale] to [maxScale] (a double tap zooms to half of it),
 * its animations [sizePx] ms long.
 */
@Composable
fun rememberZoomState(
    sizePx: Int = 300,
    minScale: Float = 1f,
    maxScale: Float = 4f,
): ZoomState {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    return remember { ZoomState(sizePx, minScale, maxScale, scope, density) }
}
