/*
 * Attaches a ZoomState to a layout. Size callbacks feed the state's content and viewport sizes,
 * two pointer handlers drive pinch/drag and double tap, and a graphics layer applies the state's
 * scale and offsets.
 */
package app.zoom

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

fun Modifier.zoomable(
    state: ZoomState,
    lastLayoutSize: IntSize?
): Modifier {
    val updateLayoutSize = Modifier.onSizeChanged { contentSize ->
        state.setContentSize(contentSize)
        if (lastLayoutSize == null) state.setViewportSize(contentSize)
    }

    // Keyed on Unit, these handlers are not restarted when a different state is passed in. They
    // sit before graphicsLayer, so tap offsets arrive untransformed.
    val pointerGestures = updateLayoutSize
        .pointerInput(Unit) { handlePointerGestures(state) }
        .pointerInput(Unit) {
            detectTapGestures(
                onDoubleTap = { tapOffset ->
                    state.onPan(
                        pan = tapOffset
                    )
                }
            )
        }

    // Values are read when the modifier is built, so the layer shows new state only when zoomable
    // is called again.
    val absoluteScaleX = state.scaleValue
    val absoluteScaleY = state.scaleValue
    val scale = pointerGestures.graphicsLayer(
        scaleX = absoluteScaleX,
        scaleY = absoluteScaleY,
        translationX = state.offsetXValue,
        translationY = state.offsetYValue
    )

    lastLayoutSize?.let { layoutSize ->
        state.setViewportSize(layoutSize)
    }

    return this.then(scale)
}
