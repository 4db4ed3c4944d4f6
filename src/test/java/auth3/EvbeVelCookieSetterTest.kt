package auth3

import android.webkit.CookieManager
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** A refreshed sign-in token becomes the shop's login cookie, for the shop URL of the fan's language in the config. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class EvbeVelCookieSetterTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var onMsalTokenRefreshed: EvbeVelCookieSetter

    private val server = StandInServer().start()

    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun tokenIsWrittenAsTheShopLoginCookie() = runBlocking {
        onMsalTokenRefreshed.saveLoginCookie("fan-token")

        // The fan's language is English on an English device; the stand-in config names no shop URL for it, so the
        // English fallback shop is used.
        assertEquals("appLoginHint=fan-token", CookieManager.getInstance().getCookie("https://english.club.example/shop"))
    }

    @Test
    fun noCookieWithoutAConfig() = runBlocking {
        server.stop()

        onMsalTokenRefreshed.saveLoginCookie("fan-token")

        assertTrue(CookieManager.getInstance().getCookie("https://english.club.example/shop").isNullOrEmpty())
    }
}
