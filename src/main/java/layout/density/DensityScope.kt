/*
 * Reads density, font scale, layout direction and size through the replaceable densityProvider,
 * and keeps the latest root draw command built by replaceRoot or createRoot.
 */
package layout.density

import drawing.ContentScope
import time.ScopeProvider
import unit.Density
import unit.LayoutDirection

internal class DensityScope : Density {
    /**
     * Starts at GetProfile.DEFAULT; assigning a new provider changes every derived property at
     * once.
     */
    var densityProvider: CacheParams = GetProfile.DEFAULT

    val layoutDirection: LayoutDirection
        get() = densityProvider.layoutDirection

    val intrinsicSize: Long
        get() = densityProvider.size

    override val density: Float
        get() = densityProvider.density.density

    override val fontScale: Float
        get() = densityProvider.density.fontScale

    var scope: ScopeProvider? = null

    var scrollError: DrawCommand? = null

    var drawScope: ContentScope? = null

    fun replaceRoot(block: (ContentScope) -> Unit): DrawCommand {
        val result = DrawCommand(block)
        // Each call overwrites the stored command, so only the most recent root is kept.
        this.scrollError = result
        return result
    }

    // Runs the block first, then draws the content on top of it.
    fun createRoot(block: (ContentScope) -> Unit): DrawCommand = replaceRoot({ target ->
        block(target)
        target.drawContent()
    })
}
