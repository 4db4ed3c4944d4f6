/*
 * Builds an activity under Robolectric, sets Compose content at a fixed density, and waits for
 * composition and layout to settle before checking two results. The first is the state that
 * onVisibilityChanged feeds for a small box. The second is the visible indices derived from the
 * LazyColumn's layout info. The empty compose rule launches no activity, so the test starts its
 * own and uses the rule only to wait for idle.
 */
package app.anchoreddraggable

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.util.visibleIndices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A placed node reports itself visible; a list's visible indices leave out the partly shown item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisibilityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun visibilityOfNodesAndListItems() {
        val list = LazyListState()
        // The value is assigned during composition, so it can only be read after composition has
        // run, which waitForIdle ensures.
        lateinit var visibility: VisibilityState
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // A density of 1 makes each dp one pixel, so the dp sizes below can be read as the
            // pixel counts the assertions depend on.
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                visibility = rememberVisibilityState()
                Box(Modifier.size(10.dp).onVisibilityChanged(visibility))
                // 30 px rows in a 100 px list: rows 0-2 whole, row 3 cut off.
                LazyColumn(Modifier.height(100.dp), state = list) {
                    items(10) { Box(Modifier.size(30.dp)) }
                }
            }
        }
        compose.waitForIdle()

        assertTrue(visibility.isVisible.value)
        // Row 3 spans pixels 90 to 120, so only 10 of its 30 pixels fall inside the list and the
        // expected indices stop at 2.
        assertEquals(listOf(0, 1, 2), list.layoutInfo.visibleIndices)
    }
}
