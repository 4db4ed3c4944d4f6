/*
 * Renders DropdownBox in an activity with two items and the second one selected, then clicks
 * through its menu with an empty Compose test rule that finds the activity's content. The test
 * must end with the box showing the clicked item and onItemSelected having received that item
 * exactly once.
 */
package dropdown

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

/** The box shows the selected item; choosing another from its menu shows that one and tells the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DropdownBoxTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun choosingAnItem() {
        val amsterdam = FieldDisplay.DropdownItemDisplay("ams", "Amsterdam")
        val rotterdam = FieldDisplay.DropdownItemDisplay("rtm", "Rotterdam")
        // The remaining arguments are passed as they stand; Rotterdam is the item selected at the
        // start.
        val display = FieldDisplay.DropdownDisplay(listOf(amsterdam, rotterdam), rotterdam, true, true, null)
        val chosen = mutableListOf<FieldDisplay.DropdownItemDisplay>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            DropdownBox(display = display, onItemSelected = { chosen += it })
        }

        // onNodeWithText needs exactly one matching node, so each click and the assertExists below
        // also prove that the label appears only once at that moment.
        compose.onNodeWithText("Rotterdam").performClick()
        compose.onNodeWithText("Amsterdam").performClick()
        compose.onNodeWithText("Amsterdam").assertExists()
        // The callback fired once, for the newly chosen item, and not for the item that was
        // already selected.
        assertEquals(listOf(amsterdam), chosen)
    }
}
