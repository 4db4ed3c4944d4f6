package welmeza

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEventViewModel
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import ui.state.InitialState

/**
 * The shop tab's fragment opens the shop of the fan's language from the config in its web view, with the
 * fan's sign-in token as the shop's login cookie for that origin (the stand-in's shop page shows it), and tells Dynamic
 * Yield of the shop page view; a link to the config's payment site goes to the app's browser navigation, an intent
 * link only to an app that takes browsable links;
 * without a config (server down, none stored) it shows the error view.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class EvbeVelFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var store: AuthTokenStore

    private val server = StandInServer().start()
    private var serverUp = true

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun shopOpensWithTheLoginCookie() {
        val token = signIn()
        val root = openShop()
        val webView = root.requireViewById<WebView>(app.navigation3.ViewIds.errorScreenWebView)

        // English device, and the stand-in config names no shop URL for English: the English fallback shop.
        assertEquals("https://english.club.example/shop", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        val cookie = CookieManager.getInstance().getCookie("https://english.club.example/shop")
        assertEquals("appLoginHint=$token", cookie)
        assertEquals(listOf("CATEGORY [Evbevel, Shop]"), server.dyPageViews)
        // The stand-in's shop page, asked with the cookie the app set for it (Robolectric's web view fetches nothing), shows it.
        val page = okhttp3.Request.Builder().url(System.getProperty(StandInServer.SETTING) + "english.club.example/shop").header("Cookie", cookie).build()
        assertTrue("Cookie: appLoginHint=$token</p>" in okhttp3.OkHttpClient().newCall(page).execute().use { it.body!!.string() })

        // A link to the config's payment site leaves the web view: the app's navigation opens it in the browser.
        val navigation = ViewModelProvider(root.findFragment<EvbeVelFragment>().requireActivity())[NavigationEventViewModel::class.java]
        val opened = navigation.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { navigation.events.first() }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://pay.example/checkout")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened.isCompleted)
        assertEquals(NavigationEvent.ExternalBrowser("https://pay.example/checkout"), runBlocking { opened.await() })
    }

    @Test
    fun anIntentLinkOpensOnlyAnAppThatTakesBrowsableLinks() {
        signIn()
        val root = openShop()
        val webView = root.requireViewById<WebView>(app.navigation3.ViewIds.errorScreenWebView)
        val activity = root.findFragment<EvbeVelFragment>().requireActivity()
        val bank = ComponentName("nl.bank.app", "nl.bank.app.Pay")
        shadowOf(activity.packageManager).addActivityIfNotPresent(bank)
        shadowOf(activity.packageManager).addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("bank")
        })
        val client = shadowOf(webView).webViewClient

        // A link that names one of the app's own activities starts nothing.
        client.shouldOverrideUrlLoading(webView, request("intent:#Intent;component=${activity.packageName}/com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity;end"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // A bank app's link opens the bank app, as a browsable link with no component of the page's choice.
        client.shouldOverrideUrlLoading(webView, request("intent://pay#Intent;scheme=bank;package=nl.bank.app;component=${activity.packageName}/com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity;end"))
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertNull(started.component)
        assertEquals("nl.bank.app", started.`package`)
    }

    @Test
    fun errorWithoutAConfig() {
        server.stop()
        serverUp = false

        val root = openShop()

        assertEquals(View.VISIBLE, root.requireViewById<HybridComposeErrorView>(app.navigation3.ViewIds.errorScreenErrorView).visibility)
    }

    /** Stores the fan's sign-in token, as the sign-in does; returns it. */
    private fun signIn(): String {
        val claims = JWTClaimsSet.Builder().subject("fan-1").expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        val token = PlainJWT(claims).serialize()
        runBlocking { store.saveMsalToken(MsalAuthResult(token, LoginProvider.EMAIL, "refresh-1")) }
        return token
    }

    /** A main-frame tap on a link to [url]. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Opens the shop fragment as the shop tab does (no custom URL) and waits for its load. */
    private fun openShop(): View {
        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val fragment = EvbeVelFragment().apply { arguments = bundleOf("url_arg" to null) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(activity)[EvbeVelViewModel::class.java]
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.state.value is InitialState || server.dyEvents.isEmpty() && serverUp) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Lets the page view's last step (keeping DY's cookies) finish before the test ends.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return fragment.requireView()
    }
}

@AndroidEntryPoint(FragmentActivity::class)
class ShopHostActivity : Hilt_ShopHostActivity()
