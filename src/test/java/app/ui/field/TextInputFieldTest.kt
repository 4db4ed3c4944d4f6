/*
 * Composes TextInputField from a fixed InputFieldDisplay holding "ab" with maxLength 3 and an
 * error message, then types into the field twice. Every value passed to onValueChange is recorded.
 * The display never changes, so the second lookup still finds the node by "ab".
 */
package app.ui.field

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The field shows its display's error text, and takes typed text only within its limits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextInputFieldTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun showsErrorAndKeepsToMaxLength() {
        val typed = mutableListOf<String>()
        val display = FieldDisplay.InputFieldDisplay(
            hintText = "Name", text = "ab", maxLength = 3, errorMessage = "Name is required",
            isRequired = true, isEditable = true,
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TextInputField(display = display, onValueChange = { typed += it })
        }

        compose.onNodeWithText("Name is required").assertExists()
        // "ab" + "cd" is 4 characters, over maxLength 3, so no value reaches onValueChange.
        compose.onNodeWithText("ab").performTextInput("cd")
        // "ab" + "c" is 3 characters, within the limit, so "abc" is handed on.
        compose.onNodeWithText("ab").performTextInput("c")
        assertEquals(listOf("abc"), typed)
    }
}
