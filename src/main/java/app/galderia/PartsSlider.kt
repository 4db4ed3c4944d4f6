/*
 * Draws a full-width row of equal parts sized by SliderState. Parts before selectedIndex are
 * filled with selectedColor, the part at selectedIndex gets an inner selected bar covering
 * fraction of its width, and later parts use unselectedColor. A LaunchedEffect passes the measured
 * width and spacing in pixels to state.measure, and itemSize, being snapshot state, then
 * recomposes the row at its new size. Pixel values from the state are turned back into Dp with the
 * current density.
 */
package app.galderia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

@Composable
fun PartsSlider(
    modifier: Modifier = Modifier,
    state: SliderState,
    selectedIndex: Int,
    fraction: Float,
    selectedColor: Color = AppTheme.colors.sliderSelected(),
    unselectedColor: Color = AppTheme.customColorPalette.sliderUnselected(),
    shape: Shape = AppTheme.shapes.sliderShape(),
    spacing: Dp = 4.dp,
) {
    val density = LocalDensity.current
    // SliderState works in pixels, so the Dp spacing is converted once here before measuring.
    val spacingPx = with(density) { spacing.toPx() }
    BoxWithConstraints(modifier = modifier
        .fillMaxWidth(),
        content = {
            // Re-measure the parts whenever the available width (in pixels) changes
            LaunchedEffect(constraints.maxWidth) {
                // The effect runs after composition, so on the first frame itemSize is still 0 and
                // the parts have zero width until this call updates it.
                state.measure(constraints.maxWidth.toFloat(), spacingPx)
            }

            Row(Modifier.fillMaxWidth()) {
                for (index in 0 until state.count) {
                    // The last part gets 0 here, so count widths plus count-1 gaps add up to the
                    // full row width.
                    val spacing = with(density) {
                        state.spacingAfter(index).toDp()
                    }
                    val size = with(density) {
                        state.itemSize.toDp()

                    }
                    // Strict less-than: only earlier parts are fully filled, and the selected part
                    // shows partial progress below.
                    val color = if (index < selectedIndex) selectedColor else unselectedColor
                    Box(
                        Modifier
                            .padding(end = spacing)
                            .width(size)
                            .fillMaxHeight()
                            .background(color, shape)
                    ) {
                        if (index == selectedIndex) {
                            val s = with(density) {
                                // The inner bar grows from the start edge, e.g. itemSize 100px and
                                // fraction 0.25 gives a 25px bar.
                                state.sizeFraction(fraction).toDp()
                            }
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .width(s)
                                    .background(selectedColor, shape)
                            )
                        }
                    }
                }
            }
        }
    )

}
