package ui.theme

import Y0.g_2
import b1.e0_2
import b1.k0_2
import d1.c_2

/**
 * Draws the content first, then covers it with a rectangle filled with [brush].
 */
internal class BrushOverlayModifier(private val brush: k0_2) : g_2 {
    override fun c_2.draw() {
        // Content is drawn first so the brush rectangle lands on top of it.
        drawContent()
        drawRect(
            brush = brush,
            blendMode = e0_2.a.y()
        )
    }
}
