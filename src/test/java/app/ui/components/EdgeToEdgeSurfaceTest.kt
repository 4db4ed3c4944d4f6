/*
 * Builds an AppCompatActivity with the app theme and sets a ComposeView holding an empty
 * EdgeToEdgeSurface. It then reads back, through WindowInsetsControllerCompat, whether the status
 * and navigation bars use the light appearance. Each call builds a fresh activity, so the two
 * cases share no window state.
 */
package app.ui.components

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.WindowInsetsControllerCompat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The surface styles its activity's system bars: dark icons on the light bars when asked, light icons when not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EdgeToEdgeSurfaceTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun lightBarsWith(darkIcons: Boolean): List<Boolean> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on the uncreated activity from controller.get(), because
        // AppCompatActivity needs it before setup() runs onCreate.
        controller.get().setTheme(com.valraro.ajax.R.style.Theme_App)
        val activity = controller.setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent { EdgeToEdgeSurface(darkIcons = darkIcons) {} } })
        // Lets the composition run before the bar appearance is read.
        compose.waitForIdle()
        val bars = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        return listOf(bars.isAppearanceLightStatusBars, bars.isAppearanceLightNavigationBars)
    }

    @Test
    fun barIconsFollowDarkIcons() {
        assertEquals(listOf(true, true), lightBarsWith(darkIcons = true))
        assertEquals(listOf(false, false), lightBarsWith(darkIcons = false))
    }
}
