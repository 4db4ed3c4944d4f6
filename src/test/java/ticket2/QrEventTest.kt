/*
 * After a sign-in with a synced wallet, the test hosts TicketQrFragment in ShopHostActivity with
 * an event id and a ticket id as arguments. It then looks for the TicketQrFragment2 that appears
 * among that fragment's child fragments. It idles until that page's right footer text is
 * non-empty. It then checks the exact footer text and that the QR ImageView has a drawable.
 */
package ticket2

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.auth.store.AuthTokenStore
import auth.TokenProvider
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import javax.inject.Inject
import com.valraro.ajax.idleUntil
import com.valraro.ajax.signInWithSyncedWallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import welmeza.ShopHostActivity

/**
 * The QR screen of the fan's synced match shows the active ticket's QR code, drawn from the wallet's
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
        // The helper uses the store, token provider and ticket repository, all lateinit fields, so
        // hilt.inject() must run first or reading them would throw.
        signInWithSyncedWallet(store, tokens, tickets)

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val fragment = TicketQrFragment().apply { arguments = bundleOf("event_id" to "event-1001", "ticket_id" to "AJAX-5002") }
        // commitNow attaches the fragment synchronously, so its view and child fragment manager
        // exist before the polling below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // page() is a local function, so each call searches again; it yields null until exactly
        // one TicketQrFragment2 with a view is present.
        fun page() = fragment.childFragmentManager.fragments.filterIsInstance<TicketQrFragment2>().singleOrNull()?.view
        // The footer turning non-empty is the signal that the ticket's data has reached the page,
        // so the assertions read filled-in views.
        idleUntil { !page()?.findViewById<TextView>(R.id.ticketDetailFooterRight)?.text.isNullOrEmpty() }
        assertEquals("8712 3456 7890 1", page()!!.findViewById<TextView>(R.id.ticketDetailFooterRight)!!.text.toString())
        assertNotNull(page()!!.findViewById<ImageView>(R.id.ticketDetailQrCode)!!.drawable)
    }
}
