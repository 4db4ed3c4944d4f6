package app.ui.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity

/**
 * One finger's gesture: [onTapLeft] when it goes down, [onTapRight] when it is lifted; then [onTap] at the lift
 * point when it stayed within the touch slop, else [onSwipe] with its velocity. Consumes nothing.
 */
suspend fun PointerInputScope.detectSwipe(
    onTapLeft: () -> Unit,
    onTapRight: () -> Unit,
    onTap: (Offset) -> Unit,
    onSwipe: (Velocity) -> Unit,
) = awaitEachGesture {
    val down = awaitFirstDown(requireUnconsumed = false)
    onTapLeft()
    val tracker = VelocityTracker().apply { addPointerInputChange(down) }
    var moved = false
    var last = down
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
        tracker.addPointerInputChange(change)
        if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) moved = true
        last = change
        if (change.changedToUp()) break
    }
    onTapRight()
    if (moved) onSwipe(tracker.calculateVelocity()) else onTap(last.position)
}
