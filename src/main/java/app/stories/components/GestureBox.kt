/*
 * Wraps content in a centred Box and turns pointer input from detectSwipe into the caller's
 * callbacks. Plain taps are split by their x position against the measured width, which
 * onSizeChanged keeps in state. Swipes are sorted into four directions by the angle of the
 * Velocity that detectSwipe passes, and that velocity is forwarded to one swipe callback.
 */
package app.stories.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Velocity
import app.ui.gestures.detectSwipe
import kotlin.math.atan2

@Composable
fun GestureBox(
    modifier: Modifier = Modifier,
    onLeft: () -> Unit = {},
    onRight: () -> Unit = {},
    onUp: () -> Unit = {},
    onDown: () -> Unit = {},
    onSwipeForward: (velocity: Velocity) -> Unit = {},
    onSwipeStart: (velocity: Velocity) -> Unit = {},
    onSwipeEnd: (velocity: Velocity) -> Unit = {},
    onSwipeBack: (velocity: Velocity) -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // Measured pixel width of the box. It starts at 0, so before the first size change no tap with
    // a non-negative x counts as a left tap.
    var width by remember { mutableIntStateOf(0) }

    // Because pointerInput is keyed on Unit, the detector block starts once and keeps the
    // callbacks captured then. Width is read through its state, so taps always see the latest
    // size.
    Box(
        modifier = modifier
            .onSizeChanged { width = it.width }
            .pointerInput(Unit) {
                detectSwipe(
                    onTapLeft = {
                        onUp()
                    },
                    onTapRight = {
                        onDown()
                    },
                    onTap = {
                        // Taps on the left third of the box go back, the rest go forward
                        if (it.x < width / 3) {
                            // width / 3 uses integer division. For example, with a width of 300
                            // the cut-off is 100, so x = 99.5 calls onLeft and x = 100 calls
                            // onRight.
                            onLeft()
                        } else {
                            onRight()
                        }
                    },
                    onSwipe = { velocity ->
                        when (velocity.toSwipeDirection()) {
                            Direction.LEFT -> {
                                onSwipeEnd(velocity)
                            }

                            Direction.RIGHT -> {
                                onSwipeBack(velocity)
                            }

                            Direction.UP -> {
                                onSwipeForward(velocity)
                            }

                            Direction.DOWN -> {
                                onSwipeStart(velocity)
                            }

                        }

                    },
                )
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

private fun Velocity.toSwipeDirection(): Direction {
    // atan2 gives radians in -180..180 degrees, with y growing downward on screen. For example,
    // (0, 500) gives 90 and (-500, 0) gives 180.
    val angle = Math.toDegrees(atan2(y, x).toDouble())
    // Branch order matters: the third range overlaps the first two, so UP only gets -135 up to
    // -45. Boundaries go to the earlier branch, so 45 is RIGHT and 135 is DOWN. Zero velocity
    // gives 0, which is RIGHT.
    return when (angle) {
        in -45.0..45.0 -> Direction.RIGHT
        in 45.0..135.0 -> Direction.DOWN
        in -135.0..135.0 -> Direction.UP
        else -> Direction.LEFT
    }
}
