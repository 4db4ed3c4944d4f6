/*
 * Renders stadium ticket details as a vertical stack of label and value pairs: entrance, then a
 * three-column section, row and seat strip, then area and extra info. Each pair appears only when
 * its key text is non-null, so a value with no key is never shown. The color, font weight, padding
 * and spacing given to the entry point reach every child. In the middle strip, thin vertical lines
 * are drawn between the columns with a drawWithContent modifier.
 */
package app.phase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

/**
 * Public entry point; the four blocks are emitted top to bottom in this fixed order, and a block
 * whose key is null adds nothing to the column.
 */
@Composable
fun stadiumInfoView(
    stadiumDisplay: StadiumDisplay,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.primary,
    fontWeight: FontWeight = FontWeight.Bold,
    padding: Dp = 12.dp,
    spacing: Dp = 1.dp
) = Column(modifier = modifier) {
    entranceView(stadiumDisplay, color, fontWeight, padding)

    seatView(stadiumDisplay, color, fontWeight, padding, spacing)

    areaView(stadiumDisplay, color, fontWeight, padding)

    extraInfoView(stadiumDisplay, color, fontWeight, padding)
}

@Composable
private fun areaView(
    display: StadiumDisplay,
    color: Color,
    fontWeight: FontWeight,
    padding: Dp
) {
    // The key gates the whole pair; a null value still leaves the label visible on its own.
    display.areaKeyText?.let { key ->
        labelText(key, color, padding)

        display.areaValue?.let { value ->
            valueText(value, color, fontWeight)
        }
    }
}

@Composable
private fun entranceView(
    display: StadiumDisplay,
    color: Color,
    fontWeight: FontWeight,
    padding: Dp
) {
    display.entranceKeyText?.let { key ->
        labelText(key, color, padding)

        display.entranceValue?.let { value ->
            valueText(value, color, fontWeight)
        }
    }
}

@Composable
private fun extraInfoView(display: StadiumDisplay, color: Color, fontWeight: FontWeight, padding: Dp) {
    display.extraInfoKeyText?.let { key ->
        labelText(key, color, padding)

        display.extraInfoValue?.let { value ->
            valueText(value, color, fontWeight)
        }
    }
}

/**
 * The top padding here is the gap between consecutive pairs, so the padding argument controls the
 * vertical rhythm of the whole view.
 */
@Composable
private fun labelText(
    text: String,
    color: Color,
    padding: Dp
) = Text(
    text = text,
    modifier = Modifier.padding(top = padding),
    color = color,
    style = AppTheme.typography.caption
)

/**
 * Values sit a fixed 4.dp under their label, and only values take the caller's font weight; labels
 * keep the caption style.
 */
@Composable
private fun valueText(
    text: String,
    color: Color,
    fontWeight: FontWeight
) = Text(
    text = text,
    modifier = Modifier.padding(top = 4.dp),
    color = color,
    style = AppTheme.typography.body.copy(fontWeight = fontWeight)
)

/**
 * Equal weights give each of the three columns a third of the row's width.
 */
@Composable
private fun seatView(
    display: StadiumDisplay,
    color: Color,
    fontWeight: FontWeight,
    padding: Dp,
    spacing: Dp = 1.dp
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // END puts the divider on this left column's right edge, separating it from the middle column.
    Column(
        modifier = Modifier
            .fadeSide(Phase.END, color, spacing, padding)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        display.sectionKeyText?.let { key ->
            labelText(key, color, padding)

            display.sectionValue?.let { value ->
                valueText(value, color, fontWeight)
            }
        }
    }

    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        display.rowKeyText?.let { key ->
            labelText(key, color, padding)

            display.rowValue?.let { value ->
                valueText(value, color, fontWeight)
            }
        }
    }

    // START puts the divider on this right column's left edge, so the middle column is framed on
    // both sides.
    Column(
        modifier = Modifier
            .fadeSide(Phase.START, color, spacing, padding)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        display.seatKeyText?.let { key ->
            labelText(key, color, padding)

            display.seatValue?.let { value ->
                valueText(value, color, fontWeight)
            }
        }
    }
}

/**
 * The [position] argument becomes the stroke width and the [size] argument becomes the top offset
 * of the divider.
 */
private fun Modifier.fadeSide(
    side: Phase,
    color: Color,
    position: Dp,
    size: Dp
) = drawWithContent {
    drawFadeContent(side, color, position, size)
}

// Draws a vertical line of width [position] on the given edge, from [size] below the top down to the bottom.
private fun ContentDrawScope.drawFadeContent(
    side: Phase,
    color: Color,
    position: Dp,
    size: Dp
) {
    // Content is drawn first so the divider paints on top of the column's text.
    drawContent()

    val height = this.size.height
    // With no height there is nothing to span; the content has already been drawn, so only the
    // line is skipped.
    if (height <= 0) return

    val x = when (side) {
        Phase.START -> 0f
        Phase.END -> this.size.width
    }

    // With the defaults, padding 12.dp and spacing 1.dp give a 1.dp line starting 12.dp down,
    // level with the label's top padding.
    val y = size.toPx()

    drawLine(
        color = color,
        start = Offset(x, y),
        end = Offset(x, height),
        strokeWidth = position.toPx()
    )
}
