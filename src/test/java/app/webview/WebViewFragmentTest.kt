/*
 * Signs a fan in or leaves them signed out, then hosts a WebViewFragment in a ShopHostActivity
 * with the URL and sponsor type as arguments. It returns the URL the shadow WebView last loaded.
 * openLink adds the fragment with commitNow so its view exists at once. It then polls the main
 * looper for up to 10 s, because the load does not happen immediately.
 */
package app.webview

import android.os.Looper
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.auth.store.AuthTokenStore
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import welmeza.ShopHostActivity
import com.valraro.ajax.signInFan

/**
 * The internal web view opens its link with the signed-in fan's subject added as `sub`; with no fan signed
 * in it opens the link as it is.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var store: AuthTokenStore

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun linkOpensWithTheFansSubject() {
        // signInFan puts fan-1's tokens in the injected store before the fragment is created and
        // reads them.
        signInFan(store)

        // fan-1 is the subject carried by the tokens signInFan stored.
        assertEquals("https://sponsor.example/page?sub=fan-1", openLink("https://sponsor.example/page"))
    }

    @Test
    fun linkOpensAsItIsWithoutASignedInFan() {
        // This test never calls signInFan, so the store holds no fan.
        assertEquals("https://sponsor.example/page", openLink("https://sponsor.example/page"))
    }

    /** Opens the web view as the internal web view route does and returns the URL its web view loads. */
    private fun openLink(url: String): String? {
        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        // The fragment reads its link and type from the web_url and web_view_type keys, with the
        // type given as the enum's name.
        val fragment = WebViewFragment().apply { arguments = bundleOf("web_url" to url, "web_view_type" to SponsorType.SPONSOR.name) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // requireViewById throws if the fragment's view has no view with that id.
        val webView = fragment.requireView().requireViewById<WebView>(app.navigation3.ViewIds.webViewWeb)
        val deadline = System.currentTimeMillis() + 10_000
        // lastLoadedUrl stays null until a URL is loaded. On timeout openLink returns null, and
        // the caller's equality fails.
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shadowOf(webView).lastLoadedUrl
    }
}
