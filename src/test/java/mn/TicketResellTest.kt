/*
 * Drives TicketResellViewModel, held by ResellHostActivity, against a StandInServer that is
 * started per test instance and closed after each test. resellPage signs fan-1 in by saving an
 * unsigned JWT, and only then builds the host. Because viewModels is lazy, the view model first
 * exists after the token is stored. The tests read the view model's replay cache of sell states,
 * collect its error events in the host's lifecycle scope, and parse the offers the server stores
 * as JSON.
 */
package mn

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.ticket.resell.TicketResellState
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import error.display.ErrorDisplay
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import standin.StandInServer
import com.valraro.ajax.idleUntil

/**
 * The resale page of a ticket the fan may resell offers it at its price; confirming puts it on sale at the
 * resale platform (the stand-in keeps it open at that amount). Withdrawing a ticket that is not on sale shows the
 * platform's error, and so does a page opened while the platform is down.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TicketResellTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun confirmingTheSellStatePutsTheTicketOnSale() {
        val viewModel = resellPage()
        viewModel.startResell("5002")
        // idleUntil returns whether its predicate came true. The replay cache's last entry is the
        // newest state, readable without a collector.
        assertTrue(idleUntil { viewModel.sellStateRequestsFlow.replayCache.lastOrNull() is TicketResellState.StateSell })
        val sell = viewModel.sellStateRequestsFlow.replayCache.last() as TicketResellState.StateSell
        // Comparing a pair puts both the id and the price in one failure message; the price is in
        // cents.
        assertEquals("5002" to 45000L, sell.ticketId to sell.priceInCents)

        // Passing the StateSell state back confirms the sale, which should lead to StateFeedback.
        viewModel.updateDisplay(sell)

        assertTrue(idleUntil { viewModel.sellStateRequestsFlow.replayCache.lastOrNull() is TicketResellState.StateFeedback })
        // Each fan's offers are an array of groups, each with a tickets array. single throws if
        // 5002 is listed zero times or more than once.
        val offered = Json.parseToJsonElement(server.resellOffers.getValue("fan-1")).jsonArray
            .flatMap { it.jsonObject["tickets"]!!.jsonArray }.single { it.jsonObject["ticketId"]!!.jsonPrimitive.content == "5002" }
        assertEquals("OPEN", offered.jsonObject["resaleState"]!!.jsonPrimitive.content)
        // The price is compared as its text content, so a value serialised as 45000.0 would not
        // match.
        assertEquals("45000", offered.jsonObject["price"]!!.jsonPrimitive.content)
    }

    @Test
    fun withdrawingATicketNotOnSaleShowsTheError() {
        val viewModel = resellPage()
        val errors = mutableListOf<ErrorDisplay>()
        // Collection starts before the cancel, so the error is caught even if the flow does not
        // replay it.
        host.lifecycleScope.launch { viewModel.errorEventsFlow.collect { errors += it } }

        // Ticket 5002 has not been put on sale in this test, so withdrawing it must produce an
        // error.
        viewModel.cancelOffer(TicketResellState.StateCancel("", "", "", "", "5002"))

        assertTrue(idleUntil { errors.isNotEmpty() })
    }

    @Test
    fun aResalePlatformThatIsDownShowsTheErrorAfterTheProgress() {
        val viewModel = resellPage()
        val errors = mutableListOf<ErrorDisplay>()
        host.lifecycleScope.launch { viewModel.errorEventsFlow.collect { errors += it } }
        // The server is closed after the collector is attached, so it is the startResell request
        // that meets a server that is down.
        server.close()

        viewModel.startResell("5002")

        assertTrue(idleUntil { errors.isNotEmpty() })
        // Once the error arrives, the loading flag must be false again, so the progress is not
        // left showing.
        assertFalse(viewModel.loadingStateFlow.value)
    }

    /**
     * Set by resellPage. The lateinit throws if a test reads host before calling resellPage.
     */
    private lateinit var host: ResellHostActivity

    private fun resellPage(): TicketResellViewModel {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
            .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        store.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1"))
        // The host is built after the token is saved, so its view model is created for a signed-in
        // fan.
        host = Robolectric.buildActivity(ResellHostActivity::class.java).setup().get()
        return host.viewModel
    }

}

/** A Hilt activity of the test that holds a ticket's resale view model. */
@AndroidEntryPoint(ComponentActivity::class)
class ResellHostActivity : Hilt_ResellHostActivity() {
    /**
     * Created lazily on first access through this Hilt activity's view model factory.
     */
    val viewModel by viewModels<TicketResellViewModel>()
}
