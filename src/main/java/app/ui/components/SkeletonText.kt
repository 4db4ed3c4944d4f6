/*
 * Shows a content composable, or in its place rounded bars shaped like the given text, from one
 * SubcomposeLayout. The content is always composed and measured first. While shimmering, a Canvas
 * of exactly that size lays out the text and draws one bar per line, up to the lines cap. Only one
 * of the two is ever placed.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

@Composable
fun SkeletonText(
    modifier: Modifier = Modifier,
    text: String,
    shimmer: Boolean,
    style: TextStyle,
    lines: Int = Integer.MAX_VALUE,
    align: TextAlign = TextAlign.Start,
    spacing: Dp = 3.dp,
    color: Color = AppTheme.customColorPalette.skeleton,
    content: @Composable () -> Unit,
) {
    // Remembered so the same measurer and its layout cache are reused across recompositions.
    val textMeasurer = rememberTextMeasurer()

    SubcomposeLayout(modifier = modifier) { constraints ->
        // The content is always measured; while shimmering the skeleton takes its size
        val contentPlaceable =
            subcompose("content", content)
                .first()
                .measure(constraints)

        if (shimmer) {
            val skeletonPlaceable = subcompose("skeleton") {
                Canvas(
                    modifier = Modifier.size(contentPlaceable.width.toDp(), contentPlaceable.height.toDp())
                ) {
                    // The text is laid out within the canvas size, which equals the content's
                    // size, so the bars wrap at the same width as the real content.
                    val paragraph = textMeasurer.measure(
                        text = text,
                        style = style,
                        constraints = Constraints(maxWidth = size.width.toInt(), maxHeight = size.height.toInt())
                    )

                    // Every bar gets the average height of the measured lines
                    var accHeight = 0f
                    // The lines argument caps the bar count; its default, Integer.MAX_VALUE, keeps
                    // every measured line.
                    val lineCount = Math.min(paragraph.lineCount, lines)
                    var total = 0.0
                    for (line in 0 until lineCount) {
                        total += paragraph.getLineBottom(line).toDouble() - paragraph.getLineTop(line)
                    }
                    // For example, line heights of 20, 20 and 23 give each = 21.
                    val each = total.toFloat() / lineCount

                    repeat(lineCount) {
                        // Each bar is shortened by gapPx and the next bar starts each + gapPx
                        // lower. So with each = 21 and spacing 6px, bars are 18 tall at y = 0, 24,
                        // 48, leaving the full spacing between them.
                        val gapPx = spacing.toPx() / 2

                        val startX = paragraph.getLineLeft(it)
                        val endX = paragraph.getLineRight(it)
                        val measured = endX - startX
                        // Center centres the bar by its own width. End mirrors the line's right
                        // edge: in a 200px box, a line from 0 to 120 gets x = 80. Any other
                        // alignment keeps the laid-out left edge.
                        val skeletonX =
                            if (align == TextAlign.Center) {
                                (size.width - measured) / 2
                            } else if (align == TextAlign.End) {
                                size.width - endX
                            } else startX

                        drawRoundRect(
                            color = color,
                            topLeft = Offset(skeletonX, accHeight),
                            size = Size(measured, each - gapPx),
                            cornerRadius = CornerRadius(8f, 8f),
                        )

                        accHeight += each + gapPx
                    }
                }
            }.first().measure(constraints)

            // The skeleton has the content's size, so the footprint does not change when shimmer
            // toggles; the unplaced content is not drawn.
            layout(skeletonPlaceable.width, skeletonPlaceable.height) {
                skeletonPlaceable.place(0, 0)
            }
        } else {
            layout(contentPlaceable.width, contentPlaceable.height) {
                contentPlaceable.place(0, 0)
            }
        }
    }
}
