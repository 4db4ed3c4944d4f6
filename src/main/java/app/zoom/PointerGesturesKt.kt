/*
 * Runs one pinch-and-drag gesture per pointer-down cycle against a ZoomState. Zoom and pan are
 * summed only until their motion passes the touch slop. After that, each event's changes go
 * straight to onZoom, and while zoomed, moved pointers are consumed and recorded for velocity. The
 * loop stops on a change that arrived already consumed or when no pointer is pressed, and
 * onGestureEnd then runs.
 */
package app.zoom

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs

internal suspend fun PointerInputScope.handlePointerGestures(
    state: ZoomState
) = awaitEachGesture {
    var zoom = 1f
    var pan = Offset.Zero
    var pastTouchSlop = false
    val touchSlop = viewConfiguration.touchSlop

    awaitFirstDown(
        requireUnconsumed = false
    )

    do {
        val event: PointerEvent = awaitPointerEvent()

        // A change consumed elsewhere cancels the gesture, so nothing from this event is applied
        // and the loop exits after it.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange: Float = event.calculateZoom()
            val panChange: Offset = event.calculatePan()

            if (!pastTouchSlop) {
                zoom *= zoomChange
                pan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // Zoom motion is the pixel change in pointer spread: a zoom of 1.05 over a
                // centroid size of 200 gives 10, which is past a touch slop of 8.
                val zoomMotion = abs(1 - zoom) * centroidSize
                val panMotion = pan.getDistance()

                pastTouchSlop = zoomMotion > touchSlop || panMotion > touchSlop
            }

            // Multi-touch events are always consumed so parents don't react to them.
            if (event.changes.size > 1) {
                event.changes.forEach { it.consume() }
            }

            if (pastTouchSlop) {
                event.changes.forEach { change ->
                    if (change.positionChanged() && state.isZoomed) {
                        change.consume()
                        state.addVelocityPoint(change.uptimeMillis, change.position)
                    }
                }

                if (zoomChange != 1f || panChange != Offset.Zero) {
                    state.onZoom(
                        zoomChange = zoomChange,
                        pan = panChange
                    )
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
    // zoom stops accumulating once past slop, so zoomChanged reports only pinching that happened
    // before that point.
    state.onGestureEnd(zoomChanged = zoom != 1f, pastTouchSlop = pastTouchSlop)
}
