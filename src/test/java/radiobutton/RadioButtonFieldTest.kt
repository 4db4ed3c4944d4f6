/*
 * RadioButtonField is rendered with two bank items, bankA preselected, in a Robolectric activity
 * and driven with Compose test clicks. The show helper builds a fresh RadioButtonFieldState and
 * adds every item passed to onSelectedChange to the caller's list. It waits for idle before
 * handing back the state. Each test clicks "Bank B" and then compares state.selectedIndex and the
 * collected list, once with the field enabled and once disabled.
 */
package radiobutton

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.field.FieldDisplay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The field's selected item starts selected; a click selects another and tells the caller, unless disabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RadioButtonFieldTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val bankA = FieldDisplay.RadioButtonItemDisplay("Bank A", "a")
    private val bankB = FieldDisplay.RadioButtonItemDisplay("Bank B", "b")
    /**
     * The items are listed as bankA then bankB, so selectedIndex 0 means bankA and 1 means bankB;
     * bankA is passed as the selected item, so the state starts at 0.
     */
    private val field = FieldDisplay.RadioButtonField(listOf(bankA, bankB), bankA, isRequired = true, isEditable = true)

    private fun show(enabled: Boolean, picked: MutableList<FieldDisplay.RadioButtonItemDisplay>): RadioButtonFieldState {
        val state = RadioButtonFieldState()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            RadioButtonField(field = field, enabled = enabled, state = state, onSelectedChange = { picked += it })
        }
        // Waiting for idle lets the first composition finish, so the state returned already holds
        // the field's initial selection.
        compose.waitForIdle()
        return state
    }

    @Test
    fun clickSelectsTheItem() {
        val picked = mutableListOf<FieldDisplay.RadioButtonItemDisplay>()
        val state = show(enabled = true, picked)
        assertEquals(0, state.selectedIndex)

        compose.onNodeWithText("Bank B").performClick()
        assertEquals(1, state.selectedIndex)
        assertEquals(listOf(bankB), picked)
    }

    @Test
    fun disabledFieldIgnoresClicks() {
        val picked = mutableListOf<FieldDisplay.RadioButtonItemDisplay>()
        val state = show(enabled = false, picked)

        compose.onNodeWithText("Bank B").performClick()
        assertEquals(0, state.selectedIndex)
        // When disabled, the click changes neither the state, whose index stays 0, nor the
        // callback list, which stays empty.
        assertEquals(emptyList<FieldDisplay.RadioButtonItemDisplay>(), picked)
    }
}
