/*
 * Sweeps an animated gradient band across a composable. shimmer stores the measured width in state
 * and asks shimmerBrush for a sweep from one width left of the element to two widths right. It
 * then chains BrushOverlayModifier built from that brush, while shimmerBrush drives the band with
 * an infinite 0-to-1 transition.
 */
package ui.theme

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import ui.theme.AppTheme as AjaxTheme

@Composable
fun Modifier.shimmer(
    visible: Boolean = true,
    scale: Float = 1.0f,
    colors: List<Color> = SpinnerColors.createDarkSpinnerColors(scale)
): Modifier {
    // Offscreen compositing renders this layer into its own buffer before drawing it.
    val modifier = graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .composed {
            // Width stays zero until first measured, giving a zero-length sweep until the size
            // write below recomposes.
            var size by remember { mutableStateOf(IntSize.Zero) }
            // Example: width 200 sweeps from -200 to 400.
            val width = size.width.toFloat()
            val shimmerBrush = shimmerBrush(
                visible = visible,
                startOffset = -width,
                targetOffset = width * 2,
                colors = colors
            )
            this
                .onSizeChanged {
                    size = it
                }
                .then(BrushOverlayModifier(shimmerBrush))
        }
    return modifier
}

@Composable
fun shimmerBrush(
    visible: Boolean = true,
    startOffset: Float = 0f,
    targetOffset: Float = 1000f,
    durationMillis: Int = 1300,
    colors: List<Color> = listOf(
        AjaxTheme.customColorPalette.base,
        AjaxTheme.customColorPalette.highlight,
        AjaxTheme.customColorPalette.base,
    ),
): Brush {
    return if (visible) {
        // A quarter of the sweep; -200 to 400 gives 150.
        val disappearedAreaSize = 0.25f * (targetOffset - startOffset)
        // Only called while visible, so hiding drops the transition and showing it again restarts
        // at progress 0.
        val transition = rememberInfiniteTransition(
            label = "ShimmerBrushInfiniteTransition"
        )
        val transitionProgress by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = durationMillis,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            label = "ShimmerBrushFloatAnimation",
        )
        // Shadows the parameter; progress 0.5 over -200 to 400 gives 100.
        val startOffset = lerp(
            start = startOffset,
            stop = targetOffset,
            fraction = transitionProgress
        )
        // Horizontal gradient; beyond its ends the default clamp extends the end colors.
        return Brush.linearGradient(
            colors = colors,
            start = Offset(x = startOffset, y = 0f),
            end = Offset(x = startOffset + disappearedAreaSize, y = 0f),
        )
    } else Brush.linearGradient(
        colors = listOf(Color.Transparent, Color.Transparent),
        start = Offset.Zero,
        end = Offset.Zero,
    )
}
