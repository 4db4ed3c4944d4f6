package mn

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.navigation2.NavigationEventViewModel
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import welmeza.ShopHostActivity

/**
 * The resell event host (argument "event_id") pages the event's tickets on sale or resellable at the resale
 * platform, each page a ticket's resell state (also for a date without a zone); a page's close goes up in the screen's
 * host.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ResellEventTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun theEventPagesItsResaleTickets() {
        val (activity, pages) = openEvent()
        assertEquals("5001", pages().first().requireArguments().getString("ticket_id_arg"))

        // the page's close asks the screen's host to go up
        val navigation = ViewModelProvider(activity)[NavigationEventViewModel::class.java]
        val received = mutableListOf<NavigationEvent>()
        activity.lifecycleScope.launch { navigation.events.collect { received += it } }
        pages().first().requireView().findViewById<TextView>(R.id.ticketResellLeftText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NavigationEvent.NavigateUp), received)
    }

    @Test
    fun aTicketWhoseDateHasNoZoneIsPagedToo() {
        // ticket 5001 comes first in the stand-in's list
        server.resellOffers["fan-1"] = server.resellOffers.getValue("fan-1").replaceFirst("2099-08-10T20:00:00+02:00", "2099-08-10 20:00:00")
        val (_, pages) = openEvent()
        assertEquals("5001", pages().first().requireArguments().getString("ticket_id_arg"))
    }

    /** Signs fan-1 in and opens event 1001's resell host until its first page shows a message; the host and its pages. */
    private fun openEvent(): Pair<ShopHostActivity, () -> List<TicketResellFragment>> {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
            .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        store.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1"))

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val fragment = ResellFragment().apply { arguments = bundleOf("event_id" to "1001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fun pages() = fragment.childFragmentManager.fragments.filterIsInstance<TicketResellFragment>()
        fun shown() = pages().firstOrNull()?.view?.findViewById<TextView>(R.id.ticketResellMessage)?.text?.toString()
        val deadline = System.currentTimeMillis() + 10_000
        while (shown().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(false, shown().isNullOrEmpty())
        return activity to ::pages
    }
}
