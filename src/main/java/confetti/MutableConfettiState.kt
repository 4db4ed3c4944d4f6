/*
 * Keeps the KonfettiView and the particle drawable in Compose state and turns repeated launch()
 * calls into occasional bursts. On every eighth call it builds one emitter stream across the top
 * of the view. setView and setDrawable must be called first, and bursts are skipped until both are
 * set.
 */
package confetti

import android.graphics.drawable.Drawable
import androidx.compose.runtime.mutableStateOf
import kotlin.random.Random
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class MutableConfettiState : ConfettiState {
    private val viewState = mutableStateOf<KonfettiView?>(null)
    private val drawableState = mutableStateOf<Drawable?>(null)
    private var frameCounter = 0

    /**
     * The counter is pre-incremented, so calls 1–7 do nothing. Call 8 resets it to 0 and emits,
     * and the cycle repeats.
     */
    override fun launch() {
        // control the number of generating confettis
        if (++frameCounter == EMIT_INTERVAL) {
            frameCounter = 0
            emitParticles()
        }
    }

    /**
     * Returns quietly if either value is missing. The counter has already been reset, so that
     * burst is dropped, not retried.
     */
    private fun emitParticles() {
        val drawable = getDrawable() ?: return
        val view = getView() ?: return

        // The random values are drawn once per burst and shared by all its particles: one lifetime
        // of 2500–9999 ms and one size of 8–14. The x range runs from 50 px left of the view to 50
        // px past its width at y = -50, so particles start just above the view.
        view.build()
            .setDirection(0.0, 180.0)
            .setSpeed(4f, 8f)
            .setFadeOutEnabled(true)
            .setTimeToLive(Random.nextLong(2500L, 10000L))
            .addShapes(Shape.DrawableShape(drawable, false))
            .addSizes(Size(Random.nextInt(8, 15)))
            .setPosition(
                -50f,
                view.width + 50f,
                -50f,
                -50f
            )
            .streamFor(Random.nextInt(1, 50), Random.nextLong(5000L, 10000L))
    }

    private fun storeView(view: KonfettiView) {
        viewState.value = view
    }

    private fun getView(): KonfettiView? = viewState.value

    private fun storeDrawable(drawable: Drawable?) {
        drawableState.value = drawable
    }

    private fun getDrawable(): Drawable? = drawableState.value

    fun setDrawable(drawable: Drawable?) {
        storeDrawable(drawable)
    }

    fun setView(view: KonfettiView) {
        storeView(view)
    }

    companion object {
        private const val EMIT_INTERVAL = 8
    }
}
