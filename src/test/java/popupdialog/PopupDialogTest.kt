/*
 * Renders PopupDialog in a plain ComponentActivity with no Hilt, and records in a list each
 * callback it fires. Only onConfirm also hides the dialog, by clearing visible.
 */
package popupdialog

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dialog shows while its caller keeps it visible; its buttons call the caller's confirm and cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupDialogTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun buttonsReachTheCaller() {
        val calls = mutableListOf<String>()
        // visible is compose state read inside setContent, so setting it to false recomposes
        // PopupDialog as hidden.
        var visible by mutableStateOf(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PopupDialog(
                isVisible = visible,
                display = PopupDialogDisplay("Delete profile", "Are you sure?", "Delete", "Keep"),
                onDismiss = { calls += "dismiss" },
                onCancel = { calls += "cancel" },
                onConfirm = { calls += "confirm"; visible = false },
            )
        }

        // Keep and Delete are the last two labels passed to PopupDialogDisplay, and the recorded
        // calls map them to cancel and confirm. After the Keep click the dialog is still shown, so
        // Delete can be clicked.
        compose.onNodeWithText("Keep").performClick()
        compose.onNodeWithText("Delete").performClick()
        // Confirm set visible to false, so the dialog's message is gone.
        compose.onNodeWithText("Are you sure?").assertDoesNotExist()
        // There is no dismiss entry, because neither button click fired onDismiss.
        assertEquals(listOf("cancel", "confirm"), calls)
    }
}
