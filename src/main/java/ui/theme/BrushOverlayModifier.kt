package ui.theme

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content first, then covers it with a rectangle filled with [brush].
 */
internal class BrushOverlayModifier(private val brush: Brush) : DrawModifier {
    override fun ContentDrawScope.draw() {
        // Content is drawn first so the brush rectangle lands on top of it.
        drawContent()
        drawRect(
            brush = brush,
            blendMode = BlendMode.SrcAtop
        )
    }
}
