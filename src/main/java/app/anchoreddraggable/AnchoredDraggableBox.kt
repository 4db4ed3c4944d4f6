/*
 * Renders content in a box the user can drag vertically between a Start anchor at zero and an End
 * anchor bottomOffset below it. A remembered AnchoredDraggableState decides where a release
 * settles. Anchors are refreshed after each composition, and the box is shifted by the state's
 * offset. A coroutine watches the settled anchor and calls the latest close callback whenever the
 * box comes to rest at End.
 */
package app.anchoreddraggable

import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal enum class DragAnchor {
    Start,
    End
}

@Composable
fun VerticalAnchorDraggableBox(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    topOffset: Dp = 100.dp,
    bottomOffset: Dp = 1400.dp,
    onCloseRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()

    // Created once, so the threshold lambdas keep the density and topOffset seen at first
    // composition.
    val draggableState = remember {
        AnchoredDraggableState(
            initialValue = DragAnchor.Start,
            positionalThreshold = { distance: Float -> distance * 0.5f },
            velocityThreshold = { with(density) { topOffset.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decayAnimationSpec
        )
    }

    // Runs after every composition, before the offset lambda's requireOffset needs anchors; a
    // changed bottomOffset moves End here.
    SideEffect {
        draggableState.updateAnchors(
            DraggableAnchors {
                DragAnchor.Start at 0f
                DragAnchor.End at with(density) { bottomOffset.toPx() }
            }
        )
    }

    // Lets the long-lived effect below always call the newest lambda.
    val currentOnCloseRequest = rememberUpdatedState(onCloseRequest)

    // Requests closing once the box has been dragged to the end anchor
    LaunchedEffect(draggableState) {
        // snapshotFlow emits only when the settled value changes, so the callback fires once per
        // arrival at End.
        snapshotFlow { draggableState.currentValue }
            .collect(AnchorEndCallback({ currentOnCloseRequest.value() }))
    }

    Box(
        modifier = modifier
            .offset {
                // Reading the offset inside this lambda moves the box at layout time without
                // recomposing.
                IntOffset(
                    x = 0,
                    y = draggableState.requireOffset().roundToInt()
                )
            }
            .anchoredDraggable(
                state = draggableState,
                orientation = Orientation.Vertical
            ),
        contentAlignment = alignment
    ) {
        content()
    }
}
