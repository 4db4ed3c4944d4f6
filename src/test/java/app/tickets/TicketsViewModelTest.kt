package app.tickets

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.tickets.display.TicketsDisplay
import app.tickets.display.TicketsRowDisplay
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The tickets tab's view model, from the Hilt graph, turns the signed-in fan's wallet tickets into a row per
 * kind and the fan's tickets on the resale platform into the resale row; without a sign-in the wallet refuses and the
 * club row's loading placeholder goes away with no row.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TicketsViewModelTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun theWalletsMatchFillsTheClubRow() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
            .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        store.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1"))

        val display = refreshed { it.ajaxRowDisplay?.isLoading == false && it.resellRowDisplay != null }

        // each kind in its own row: club matches, hospitality, tours (with the other events), parking
        fun ids(row: TicketsRowDisplay?) = row!!.itemDisplays.map {
            (it as? TicketsRowDisplay.MatchEventDisplay)?.id ?: (it as TicketsRowDisplay.ParkingMatchEventDisplay).id
        }
        assertEquals(listOf("event-1001", "event-2"), ids(display.ajaxRowDisplay))
        assertEquals(listOf("event-3", "event-4"), ids(display.hospitalityRowDisplay))
        assertEquals(listOf("event-5", "event-6"), ids(display.otherRowDisplay))
        assertEquals(listOf("event-7", "event-8"), ids(display.parkingRowDisplay))
        val match = display.ajaxRowDisplay!!.itemDisplays.first() as TicketsRowDisplay.MatchEventDisplay
        assertEquals("Visitors", match.awayTeam)
        assertEquals("1", match.ticketCount)
        // the resale platform's event counts only its ticket that is up for resale
        val offered = display.resellRowDisplay!!.itemDisplays.single() as TicketsRowDisplay.ResellMatchEventDisplay
        assertEquals("1001" to "1", offered.id to offered.ticketCount)
    }

    @Test
    fun withoutASignInTheClubRowGoesAway() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()

        assertNull(refreshed { it.ajaxRowDisplay == null }.ajaxRowDisplay)
    }

    /** Refreshes the tab's view model and runs the main looper until its state meets [done] (at most 10 s). */
    private fun refreshed(done: (TicketsDisplay) -> Boolean): TicketsDisplay {
        val viewModel = Robolectric.buildActivity(TicketsHostActivity::class.java).setup().get().viewModel
        viewModel.refresh()
        val end = System.currentTimeMillis() + 10_000
        while (!done(viewModel.exposedState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.exposedState.value
    }
}

/** A Hilt activity of the test that holds the tickets tab's view model. */
@AndroidEntryPoint(ComponentActivity::class)
class TicketsHostActivity : Hilt_TicketsHostActivity() {
    val viewModel by viewModels<TicketsViewModel>()
}
