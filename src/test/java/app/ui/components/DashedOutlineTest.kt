/*
 * Composes a dashed circle state and a dashed box state at density 1, so dp equal px, and checks
 * the intervals each returns. The dash+gap period is stretched so that a whole number of periods
 * spans the outline, and dash to gap keeps the 4:6 ratio through the stretch.
 */
package app.ui.components

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI

/** The dashes of DashedCircle and DashedBox close around the outline: whole dash+gap pairs, in the given proportion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashedOutlineTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun dashesFitTheOutline() {
        lateinit var circle: DashedCircleState
        lateinit var box: DashedBoxState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                circle = rememberDashedCircleState(radius = 50, dashLength = 4.dp, gapLength = 6.dp, dashPhase = null)
                box = rememberDashedBoxState(cornerRadius = 10.dp, dashLength = 4.dp, gapLength = 6.dp, dashPhase = null)
            }
        }
        // Reading circle or box before the composition has run would throw, as the lateinit locals
        // are still unset.
        compose.waitForIdle()

        // 2π·50 = 314.2 px holds 31 pairs of 10 px, stretched to 10.13 px.
        val (dash, gap) = circle.getIntervals().toList()
        assertEquals(2 * PI.toFloat() * 50, 31 * (dash + gap), 0.01f)
        // Both lengths scale by the same factor, about 1.013 for the circle, so 4/6 ≈ 0.667
        // survives.
        assertEquals(4f / 6f, dash / gap, 0.001f)
        // A 100 x 60 box with 10 px corners: 320 - 80 + 20π = 302.8 px holds 30 pairs.
        val (boxDash, boxGap) = box.intervals(IntSize(100, 60)).toList()
        assertEquals(240f + 20 * PI.toFloat(), 30 * (boxDash + boxGap), 0.01f)
    }
}
