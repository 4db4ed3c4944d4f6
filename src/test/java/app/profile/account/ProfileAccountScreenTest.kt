package app.profile.account

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.auth.store.AuthTokenStore
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profilenavigation.ProfileNavHostCallback
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The account form shows the signed-in fan's details; an emptied first name shows its error and saves
 * nothing, a new first name is saved to the profile API (also when the betting checkbox is ticked after it) and the
 * "saved" dialog's button goes back. Deleting the profile (link, then the confirmation) deletes it at the profile API
 * and signs the fan out to the login.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ProfileAccountScreenTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun anEmptyFirstNameIsRefusedAndANewOneIsSaved() {
        var up = 0
        showAccount(onLogin = {}, onUp = { up++ })
        // the first text field is the first name
        val firstName = compose.onAllNodes(hasSetTextAction())[0]
        firstName.assert(hasText("Fan"))
        val before = server.profiles.getValue("fan-1")

        firstName.performTextReplacement("")
        compose.onNodeWithText("account_button_save_progress").performScrollTo().performClick()
        compose.onNodeWithText("register_error_mandatoryFirstname").assertExists()
        assertEquals(before, server.profiles.getValue("fan-1"))

        firstName.performTextReplacement("Frank")
        compose.onNodeWithText("account_button_save_progress").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("profile_saved_title").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.profiles.getValue("fan-1").contains("\"firstname\":\"Frank\""))
        compose.onNodeWithText("ok").performClick()
        assertEquals(1, up)
    }

    @Test
    fun aNewFirstNameStaysWhenTheBettingCheckboxIsTickedBeforeSaving() {
        showAccount(onLogin = {}, onUp = {})
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Frank")
        compose.onNodeWithText("checkbox_in_app_betting_communication").performScrollTo().performClick()
        compose.onNodeWithText("account_button_save_progress").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("profile_saved_title").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.profiles.getValue("fan-1").contains("\"firstname\":\"Frank\""))
    }

    @Test
    fun deletingTheProfileSignsTheFanOut() {
        var login = 0
        showAccount(onLogin = { login++ }, onUp = {})
        compose.onNodeWithText("account_remove_account_description").performScrollTo().performClick()
        compose.onNodeWithText("account_remove_popup_button_accept").performClick()
        // the delete's answer and the sign-out resume on the main looper
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); login == 1 && store.loadMsalToken() == null }
        assertFalse(server.profiles.containsKey("fan-1"))
    }

    /** Signs fan-1 in and shows the account screen (until its title shows) with these callbacks. */
    private fun showAccount(onLogin: () -> Unit, onUp: () -> Unit) {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
        val nowhere = {}
        val callback = ProfileNavHostCallback(nowhere, nowhere, nowhere, nowhere, nowhere, onLogin, { _, _ -> }, nowhere, onUp)
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            ProfileAccountScreen(profileNavHostCallback = callback)
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("account_view_title").fetchSemanticsNodes().isNotEmpty() }
    }
}
