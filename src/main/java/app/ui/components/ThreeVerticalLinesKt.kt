/*
 * Draws three stacked horizontal bars on a Canvas: the first spans the full width, and the second
 * and third are shorter. ThreeVerticalLines sizes the canvas to hold three bars and two gaps,
 * times scale. drawVerticalLines then strokes each bar under a scale transform anchored at the
 * top-left corner.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme as AjaxTheme

@Composable
fun ThreeVerticalLines(
    modifier: Modifier = Modifier,
    lineSpace: Dp = 4.dp,
    lineHeight: Dp = 6.dp,
    lineColor: Color = AjaxTheme.colors.primary,
    scale: Float = 1f,
) {
    // With the defaults, the height is (6*3 + 4*2) * 1 = 26.dp; the 3 here has to match linesCount
    // below, or the bars overflow or leave empty space.
    Canvas(
        modifier = modifier
            .height(height = (lineHeight * 3 + lineSpace * 2) * scale)
            .widthIn(min = 100.dp),
    ) {
        drawVerticalLines(
            lineHeight = lineHeight,
            linesCount = 3,
            scale = scale,
            lineSpace = lineSpace,
            lineColor = lineColor,
        )
    }
}

private fun DrawScope.drawVerticalLines(
    lineHeight: Dp,
    linesCount: Int,
    scale: Float,
    lineSpace: Dp,
    lineColor: Color,
) {
    // startX holds the y of the current stroke's center; starting at half the stroke width puts
    // the first bar's top edge at 0.
    var startX = lineHeight.toPx() / 2f
    // Lengths are divided by scale because the transform scales them back up: with a width of
    // 200px and a scale of 2, endY is 100 and the line reaches 200.
    val endY = size.width / scale
    val midEndY = size.width / scale * 0.55f
    val rightEndY = size.width / scale * 0.75f

    repeat(times = linesCount) {
        // The first line spans the full width, the second 55% and the rest 75% of it.
        val currentEndY = when (it) {
            0 -> endY
            1 -> midEndY
            else -> rightEndY
        }
        // Scaling about Offset.Zero also scales the y positions and the stroke width, which is why
        // the canvas height is multiplied by scale.
        withTransform(
            transformBlock = { scale(scale = scale, pivot = Offset.Zero) },
            drawBlock = {
                drawLine(
                    color = lineColor,
                    start = Offset(x = 0f, y = startX),
                    end = Offset(x = currentEndY, y = startX),
                    strokeWidth = lineHeight.toPx(),
                )
            },
        )
        // The next center lies one bar plus one gap lower: with the defaults, centers sit at 3, 13
        // and 23 dp, and the last bar ends at 26 dp, the canvas height.
        startX += (lineHeight + lineSpace).toPx()
    }
}
