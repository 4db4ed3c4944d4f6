/*
 * Shows an offline banner: a grey full-width column with a triangle icon above the text from
 * TicketsOfflineDisplay. TriangleView layers two Canvas composables in a centred Box. Each one
 * strokes the closed path that createTrianglePath builds from that canvas's own size, so one path
 * function gives both an outer triangle and a smaller inner one.
 */
package app.tickets.view

import androidx.compose.material3.Text
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.tickets.display.TicketsOfflineDisplay
import ui.theme.AppTheme

@Composable
fun OfflineView(modifier: Modifier = Modifier, display: TicketsOfflineDisplay) {
    // The column spans the full width but is only as tall as its content, and bannerSpacing serves
    // both as the inner padding and as the gap below the icon.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF737373))
            .padding(all = AppTheme.dimens.bannerSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        TriangleView()
        Spacer(
            Modifier.size(AppTheme.dimens.bannerSpacing)
        )
        Text(
            text = display.text,
            color = AppTheme.colors.bannerText,
            style = AppTheme.typography.bannerBody
        )
    }
}

/**
 * Outlined triangle with a smaller outlined triangle drawn inside it.
 */
@Composable
fun TriangleView(
    size: Dp = 20.dp,
    color: Color = AppTheme.colors.iconTint
) {
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.size(size),
            onDraw = { drawTriangleStroke(color, this) }
        )
        // Padding comes before size, so this layer is size minus 10dp wide and 3dp taller than
        // that. Centring it in the Box lifts the inner triangle 1.5dp above centre; with the
        // defaults it is 10dp inside the 20dp one.
        Canvas(
            modifier = Modifier
                .padding(bottom = 3.dp)
                .size(size - 10.dp),
            onDraw = { drawTriangleStrokeAlt(color, this) }
        )
    }
}

private fun drawTriangleStroke(color: Color, drawScope: DrawScope) {
    // The stroke width is in pixels, not dp, so it does not scale with screen density the way the
    // dp-sized icon does.
    drawScope.drawPath(
        createTrianglePath(drawScope),
        color,
        style = Stroke(width = 2.0f)
    )

}

private fun drawTriangleStrokeAlt(color: Color, drawScope: DrawScope) {
    drawScope.drawPath(
        createTrianglePath(drawScope),
        color,
        style = Stroke(width = 2.0f)
    )
}

// Closed path from the top centre to the bottom corners of the draw area.
private fun createTrianglePath(drawScope: DrawScope): Path = Path().apply {
    // All points come from the calling canvas's size, so on a 20-by-20 canvas the path runs
    // (10,0), (20,20), (0,20) and back to (10,0).
    moveTo(drawScope.size.width / 2, 0f)
    lineTo(drawScope.size.width, drawScope.size.height)
    lineTo(0f, drawScope.size.height)
    lineTo(drawScope.size.width / 2, 0f)
}
