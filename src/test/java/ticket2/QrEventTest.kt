package ticket2

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import auth.TokenProvider
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * TIX-6: the QR screen of the fan's synced match shows the active ticket's QR code, drawn from the wallet's
 * decrypted barcode, with its verification code under it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class QrEventTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var tokens: TokenProvider

    @Inject
    lateinit var tickets: TicketsRepository

    @After
    fun close() = server.close()

    @Test
    fun theActiveTicketShowsItsQrCode() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
            .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        val signIn = PlainJWT(claims).serialize()
        store.saveMsalToken(MsalAuthResult(signIn, LoginProvider.EMAIL, "refresh-1"))
        runBlocking { tickets.syncTickets(tokens.getAuthToken(signIn).getOrThrow().orEmpty(), "").getOrThrow() }

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val fragment = TicketQrFragment().apply { arguments = bundleOf("event_id" to "event-1", "ticket_id" to "ticket-1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fun page() = fragment.childFragmentManager.fragments.filterIsInstance<TicketQrFragment2>().singleOrNull()?.view
        val deadline = System.currentTimeMillis() + 10_000
        while (page()?.findViewById<TextView>(R.id.ticketDetailFooterRight)?.text.isNullOrEmpty() &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("8712 3456 7890 1", page()!!.findViewById<TextView>(R.id.ticketDetailFooterRight)!!.text.toString())
        assertNotNull(page()!!.findViewById<ImageView>(R.id.ticketDetailQrCode)!!.drawable)
    }
}
