/*
 * Hosts a KonfettiView inside Compose through AndroidView. When the view is created, it loads the
 * particle drawable and hands both the view and the drawable to the given state, which later emits
 * particles with them. The state must be a MutableConfettiState, or the cast throws a
 * ClassCastException.
 */
package confetti

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.navigation3.DrawableIds
import nl.dionsegijn.konfetti.KonfettiView

@Composable
fun ConfettiOverlay(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int = DrawableIds.confettiParticle,
    confettiState: ConfettiState = rememberConfettiState()
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
           createConfettiView(drawableRes, confettiState, context)
        }
    )
}

private fun createConfettiView(
    @DrawableRes drawableRes: Int,
    state: ConfettiState,
    context: Context
): KonfettiView {
    // The drawable may be null. In that case the state stores null and its emitter skips every
    // burst.
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    val view = KonfettiView(context).apply {
        (state as MutableConfettiState).setView(this)
        (state).setDrawable(drawable)
    }
    return view
}
