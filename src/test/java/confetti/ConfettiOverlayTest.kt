/*
 * Composes ConfettiOverlay in a bare activity with a state from rememberConfettiState, finds the
 * KonfettiView in the window's view tree and counts launches on the state. The view must stay
 * inactive after seven launches and be active after the eighth.
 */
package confetti

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's confetti overlay: its remembered state emits only on every 8th launch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfettiOverlayTest {
    @Test
    fun emitsOnEveryEighthLaunch() {
        // lateinit so that the composition lambda can hand the remembered state out to the test
        // body.
        lateinit var state: ConfettiState
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            state = rememberConfettiState()
            ConfettiOverlay(confettiState = state)
        }
        // Idling the main looper lets the first composition run, so state is set and the view is
        // in the tree before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val view = konfetti(activity.window.decorView)!!

        repeat(7) { state.launch() }
        assertFalse(view.isActive())
        state.launch()
        assertTrue(view.isActive())
    }

    /**
     * Depth-first search: the view itself if it is a KonfettiView, otherwise the first match found
     * among its children in order, or null for a leaf or a tree without one.
     */
    private fun konfetti(view: View): KonfettiView? = view as? KonfettiView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { konfetti(g.getChildAt(it)) } }
}
