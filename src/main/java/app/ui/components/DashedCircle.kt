/*
 * Wraps content in a circle-clipped Box and paints a dashed circle behind it, optionally rotated.
 * The measured size flows from onSizeChanged into a state holder that is read during composition.
 * Each size change therefore recomposes and, because the state is keyed on that size, rebuilds the
 * DashedCircleState whose intervals the stroke uses.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

/**
 * ◯ DashedCircle — Draws a dashed circular boundary around the given content.
 *
 * Uses [drawBehind] so the outline does not affect layout.
 */
@Composable
fun DashedCircle(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.border,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 6.dp,
    dashPhase: Int? = null,
    rotation: Float = 0f,
    density: Density = LocalDensity.current,
    content: @Composable BoxScope.() -> Unit,
) {
    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // The radius is half the width by integer division, so 101 px gives 50, and the height is
    // ignored. On the first composition the size is zero, so the first state has radius 0 until
    // layout reports a size.
    val state = rememberDashedCircleState(
        key = sizeState.value,
        radius = sizeState.value.width / 2,
        dashLength = dashLength,
        gapLength = gapLength,
        dashPhase = dashPhase,
    )

    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    Box(
        modifier = modifier
            .onSizeChanged { sizeState.value = it }
            .drawBehind {
                // Rotates by the given degrees around the box centre, which moves the point where
                // the dash pattern starts on the circle.
                rotate(rotation) {
                    // The default centre and radius come from the draw size, so the circle fits
                    // the smaller dimension even though the state's radius uses the width alone.
                    drawCircle(
                        color = color,
                        style = Stroke(
                            width = strokeWidthPx,
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = state.getIntervals(),
                            ),
                        ),
                    )
                }
            }
            .clip(CircleShape),
        content = content,
    )
}

@Composable
fun rememberDashedCircleState(
    key: Any? = null,
    radius: Int,
    dashLength: Dp,
    gapLength: Dp,
    dashPhase: Int?,
): DashedCircleState {
    val density = LocalDensity.current
    // Only a change of key rebuilds the state. New dash lengths, phase or density passed with the
    // same key are ignored.
    return remember(key) {
        with(density) {
            DashedCircleStateImpl(
                radius = radius,
                dashLength = dashLength.toPx(),
                gapLength = gapLength.toPx(),
                dashPhase = dashPhase,
            )
        }
    }
}
