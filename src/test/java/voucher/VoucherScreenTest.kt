/*
 * Each test installs the key store, injects and signs in a fan. It then shows VoucherScreen in
 * BindingHostActivity with a TicketNavigationCallback whose only observed slot is the openBrowser
 * lambda given to show. One test loads the vouchers through VoucherLoader and expects exactly one.
 * It shows that voucher's id and checks its title and code, then checks that tapping the button
 * hands the partner URL to the browser lambda. The other shows an id the loader never returned and
 * waits for the generic error text. Checks poll through idleUntil until the expected text or call
 * shows up.
 */
package voucher

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.store.AuthTokenStore
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import navigation.TicketNavigationCallback
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.idleUntil
import com.valraro.ajax.signInFan

/**
 * Of the club's vouchers the list keeps the active one; its detail screen shows it by the id the list gave
 * and opens the partner's page in the browser. An id the list did not give shows the error.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class VoucherScreenTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var loader: VoucherLoader

    @After
    fun close() = server.close()

    @Test
    fun theActiveVoucherShowsByItsId() {
        signIn()
        // single() throws unless exactly one voucher comes back, so the test also fails if the
        // loader returns none or several.
        val voucher = runBlocking { loader.loadVouchers() }.getOrThrow().single()
        val opened = mutableListOf<String>()
        show(voucher.id) { opened += it }

        assertTrue(idleUntil { compose.onAllText("Ten percent off at the partner") })
        compose.onNodeWithText("CLUB-2099").assertExists()
        // The button is found by its text "voucher_button"; performScrollTo brings it on screen
        // before the click.
        compose.onNodeWithText("voucher_button").performScrollTo().performClick()
        assertTrue(idleUntil { opened == listOf("https://www.partner.example/club") })
    }

    @Test
    fun anUnknownVoucherShowsTheError() {
        signIn()
        show("no-such-voucher") {}

        assertTrue(idleUntil { compose.onAllText("error_screen_generic_error_description") })
    }

    private fun signIn() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
    }

    private fun show(voucherId: String, openBrowser: (String) -> Unit) {
        // TicketNavigationCallback takes eleven arguments here. The tenth, openBrowser, is the
        // only one the tests observe; the others, including the two-parameter lambda, do nothing.
        val callback = TicketNavigationCallback({}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, openBrowser, {})
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            VoucherScreen(voucherId = voucherId, ticketNavigationCallback = callback)
        }
    }

    /**
     * This returns true when any semantics node has the text, without asserting, so idleUntil can
     * poll it repeatedly until it holds.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

}
