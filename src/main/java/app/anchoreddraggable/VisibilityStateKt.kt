/*
 * Tracks whether a laid-out element is visible by checking, on every global positioning pass,
 * whether its bounds in the root overlap its bounds in the window. The result is pushed into the
 * state only when it differs from the stored value.
 */
package app.anchoreddraggable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun rememberVisibilityState(): VisibilityState {
    // Kept across recompositions, so the same state keeps receiving updates from
    // onVisibilityChanged.
    return remember { MutableVisibilityState() }
}

fun Modifier.onVisibilityChanged(state: VisibilityState): Modifier {
    return then(
        Modifier.onGloballyPositioned { layoutCoordinates ->
            updateVisibility(state, layoutCoordinates)
        },
    )
}

private fun updateVisibility(
    state: VisibilityState,
    layoutCoordinates: LayoutCoordinates,
) {
    val layoutCoordinatesBoundsInWindow = layoutCoordinates.boundsInWindow()

    // Visible means the root-relative bounds overlap the window-clipped bounds.
    val isVisible = layoutCoordinates.boundsInRoot()
        .overlaps(layoutCoordinatesBoundsInWindow)

    // The state must be a MutableVisibilityState, such as the one from rememberVisibilityState, or
    // this cast throws.
    val mutableState = state as MutableVisibilityState
    // setVisible runs only on a change, so repeated positioning with the same result writes
    // nothing.
    when {
        isVisible && !mutableState.isVisible.value -> mutableState.setVisible(true)
        !isVisible && mutableState.isVisible.value -> mutableState.setVisible(false)
        else -> {}
    }
}
