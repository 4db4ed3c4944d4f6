/*
 * Renders a product price from a ProductPriceDisplay, picking one of two layouts by its onSale
 * flag. On sale, a Column stacks a half-size struck price, a Spacer and the current price inside
 * SkeletonText, with the current price in the theme's primary text color. Otherwise only the price
 * is shown inside SkeletonText with the given style. The strike mark is a diagonal line that a
 * ContentDrawScope extension draws over the text once the text itself is drawn.
 */
package app.home.recommendations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.SkeletonText
import home.products.display.ProductPriceDisplay
import ui.theme.AppTheme

@Composable
fun ProductPriceItem(
    modifier: Modifier = Modifier,
    display: ProductPriceDisplay,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.textSecondary,
    strokeWidth: Dp = 1.dp,
    lineInset: Dp = 2.dp
) {
    // Dp values are turned into pixels here because drawLine in the draw scope takes pixel floats;
    // for example 1.dp at density 2 gives a stroke of 2f.
    val density = LocalDensity.current
    val strokeWidthPx: Float = with(density) { strokeWidth.toPx() }
    val lineInsetPx: Float = with(density) { lineInset.toPx() }
    if (display.onSale) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val baseModifier = Modifier
            // The old price uses half the given font size, so a 16.sp style renders at 8.sp; the
            // color parameter only tints the strike line, while the text keeps the style's own
            // color.
            Text(
                modifier = baseModifier
                    .drawWithContent {
                        drawPriceLine(
                            color = color,
                            inset = lineInsetPx,
                            strokeWidth = strokeWidthPx
                        )
                    },
                text = display.strikePrice,
                style = style.copy(
                    fontSize = style.fontSize / 2f
                )
            )

            Spacer(
                modifier = baseModifier
                    .width(AppTheme.dimens.m)
            )

            SkeletonText(
                modifier = baseModifier
                    .wrapContentHeight(),
                text = display.price,
                shimmer = display.isLoading,
                style = style
            ) {
                // The current price overrides the style's color with the theme's primary text
                // color, setting it apart from the struck price, which keeps the style's color.
                ProductPriceLabel(
                    display = display,
                    style = style
                )
            }
        }
    } else {
        SkeletonText(
            modifier = modifier,
            text = display.price,
            shimmer = display.isLoading,
            style = style
        ) {
            ProductPriceText(
                display = display,
                modifier = Modifier,
                style = style
            )
        }
    }
}

// Draws the content, then a diagonal line across it from top left to bottom right.
private fun ContentDrawScope.drawPriceLine(
    color: Color,
    inset: Float,
    strokeWidth: Float
) {
    // Content is drawn first so the line is painted on top of the text rather than hidden under
    // it.
    drawContent()
    val width = size.width
    val height = size.height
    // The inset trims the line only vertically: on a 100 by 40 pixel box with a 4f inset it runs
    // from (0, 4) to (100, 36) and still spans the full width.
    drawLine(
        color = color,
        start = Offset(0f, inset),
        end = Offset(width, height - inset),
        strokeWidth = strokeWidth
    )
}

@Composable
private fun ProductPriceLabel(
    display: ProductPriceDisplay,
    style: TextStyle,
) {
    Text(
        modifier = Modifier
            .wrapContentHeight(),
        text = display.price,
        style = style
            .copy(color = AppTheme.colors.textPrimary)
    )
}

@Composable
private fun ProductPriceText(
    display: ProductPriceDisplay,
    modifier: Modifier,
    style: TextStyle
) {
    Text(
        modifier = modifier,
        text = display.price,
        style = style
    )
}
