/*
 * Wraps content in a Box and paints a dashed rounded-rectangle outline behind it, with the content
 * clipped to the same corner radius. onSizeChanged records the measured size in a state holder.
 * The draw step then reads that size to ask a DashedBoxState for the dash intervals.
 * rememberDashedBoxState builds that state once, from Dp values converted to pixels.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

/**
 * ▭ DashedBox — draws a rectangular dashed rounded border around the given
 * content.
 *
 * Uses [drawBehind] so the outline does not interfere with layout — callers will
 * see the wrapped content laid out like a normal Box, clipped to the rounded corners.
 */
@Composable
fun DashedBox(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.border,
    cornerRadius: Dp = AppTheme.dimens.cornerRadius,
    strokeWidth: Dp = 2.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 6.dp,
    dashPhase: Int? = null,
    density: Density = LocalDensity.current,
    content: @Composable BoxScope.() -> Unit,
) {
    // Holds IntSize.Zero until the first layout. It is read only inside drawBehind, so a size
    // change triggers a redraw rather than a recomposition.
    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // The dash phase goes to the state, not to the path effect, which below always uses phase 0.
    val state = rememberDashedBoxState(
        cornerRadius = cornerRadius,
        dashLength = dashLength,
        gapLength = gapLength,
        dashPhase = dashPhase,
    )

    // These conversions use the density parameter, while the state converts its own values with
    // LocalDensity. At density 2, a 2.dp stroke becomes 4 px.
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    Box(
        modifier = modifier
            .onSizeChanged { sizeState.value = it }
            .drawBehind {
                // The outline covers the whole box bounds with the stroke centred on the edge, so
                // half its width lies outside the box. Because clip comes later in the chain, the
                // outline itself is not clipped.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = Stroke(
                        width = strokeWidthPx,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = state.intervals(sizeState.value),
                            phase = 0f,
                        ),
                    ),
                )
            }
            .clip(RoundedCornerShape(cornerRadiusPx)),
        content = content,
    )
}

@Composable
fun rememberDashedBoxState(
    cornerRadius: Dp,
    dashLength: Dp,
    gapLength: Dp,
    dashPhase: Int?,
): DashedBoxState {
    val density = LocalDensity.current
    // remember has no keys, so after the first composition any later change to these arguments or
    // to density is ignored.
    return remember {
        with(density) {
            DashedBoxStateImpl(
                cornerRadius = cornerRadius.toPx(),
                dashLength = dashLength.toPx(),
                gapLength = gapLength.toPx(),
                dashPhase = dashPhase,
            )
        }
    }
}
