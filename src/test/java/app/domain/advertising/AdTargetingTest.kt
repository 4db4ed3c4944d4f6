package app.domain.advertising

import app.auth.store.AuthTokenStore
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import domain.CookiePrefsRepository
import app.cookie.model.CookiePrefs
import com.valraro.ajax.signInFan

/**
 * The signed-in fan's ad targeting (age group from the birth date, the profile's betting-ads choice, the
 * marketing consent, declined) becomes the macros of the article's live-blog URL.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AdTargetingTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject lateinit var store: AuthTokenStore
    @Inject lateinit var getArticleDetailForSlug: GetArticleDetailForSlug
    @Inject lateinit var cookiePrefs: CookiePrefsRepository

    @After
    fun close() = server.close()

    @Test
    fun fansTargetingBecomesTheLiveBlogMacros() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
        // the consent store outlives a test in the JVM: the fan declines marketing here
        cookiePrefs.saveCookiePrefs(CookiePrefs(analytics = false, marketing = false))
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace("\"ajax_mitek_valid\"", "\"ajax_bettingads\":false,\"ajax_mitek_valid\"")

        val article = getArticleDetailForSlug.execute("season-opener").getOrThrow()

        assertEquals(
            "https://www.club.example/news/season-opener?altTemplate=minimal&macro_age=above_24&macro_betting_optout=true&macro_consent=false",
            article.liveBlogUrl,
        )
    }
}
