package app.main.screen

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth.store.AuthTokenStore
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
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
import reservation2.TicketReservations
import standin.StandInServer
import com.valraro.ajax.idleUntil
import com.valraro.ajax.signInFan

/**
 * The main screen fetches the fan's season tickets from the club and offers the reservation popup for
 * files in reservation it has not offered before; the same files are not offered again, a new one is.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SeasonTicketReservationPopupTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var reservations: TicketReservations

    @After
    fun close() = server.close()

    @Test
    fun newReservationsShowThePopupOnce() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // the reservations' DataStore outlives a test in this JVM: a main screen shown by an earlier test kept its file
        runBlocking { reservations.syncReservedTickets(emptyList()) }
        signInFan(store)

        val first = mainScreen()
        assertTrue(idleUntil { first.uiState.value.ticketsReservedTicketPopupDisplay != null })
        assertEquals("https://tickets.shop.example/en", first.uiState.value.ticketsReservedTicketPopupDisplay?.shopUrl)
        // the file offered is kept, so the next main screen offers nothing
        assertTrue(idleUntil { runBlocking { reservations.getReservedTickets() } == listOf("SCC-1001") })
        val again = mainScreen()
        assertFalse(idleUntil(2_000) { again.uiState.value.ticketsReservedTicketPopupDisplay != null })

        server.reservations["fan-1"] = server.reservations.getValue("fan-1")
            .replace("]", ",{\"fileId\":\"SCC-1003\",\"fileState\":\"IN_RESERVATION\"}]")
        val third = mainScreen()
        assertTrue(idleUntil { third.uiState.value.ticketsReservedTicketPopupDisplay != null })
    }

    private fun mainScreen(): MainScreenViewModel {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BindingHostActivity::class.java)
            .putExtra("openTabIndex", 0)
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java, intent).create().get()
        return ViewModelProvider(activity)[MainScreenViewModel::class.java].also { it.loadInitialData() }
    }

}
