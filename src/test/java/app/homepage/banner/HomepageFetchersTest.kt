/*
 * Signs a fan in and calls the injected fetchers with the home feed's campaign keys. It checks the
 * banner URL, the product names, the recorded click and the banner block title served by the
 * StandInServer. It then edits the fan-1 profile on the server to carry ajax_bettingads false and
 * fetches the profile again through GetProfile. After that it expects the banner block fetch to
 * give null.
 */
package app.homepage.banner

import app.auth.store.AuthTokenStore
import app.banner.source.WeldeVexAction
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.usecase.GetProfile
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * Dynamic Yield's campaigns for the home feed's campaign keys: the banner, the product recommendations (a
 * product click is reported) and the banner block, a betting one, which an adult fan sees until betting ads are
 * turned off in the profile.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HomepageFetchersTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    /**
     * All six fields stay unset until hilt.inject runs inside the test.
     */
    @Inject lateinit var store: AuthTokenStore
    @Inject lateinit var getDyHomeBanner: HomepageBannerFetcher
    @Inject lateinit var getDyHomeBannerBlock: HomepageSecondaryBannerFetcher
    @Inject lateinit var getDyProductRecommendationItems: HomepageFetcher
    @Inject lateinit var sendDyTrackingEvent: WeldeVexListUpdater
    @Inject lateinit var getProfile: GetProfile

    @After
    fun close() = server.close()

    @Test
    fun homeCampaignsComeFromDynamicYield() = runBlocking {
        // Key store first, then injection, then sign-in, as the fetchers below need a signed-in
        // fan.
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)

        assertEquals("https://www.club.example/shop/new-kit", getDyHomeBanner.loadBanner("home-banner").getOrThrow()?.url)
        val products = getDyProductRecommendationItems.loadHomepage("home-products").getOrThrow()!!
        assertEquals(listOf("Home shirt 26/27", "Scarf"), products.items.map { it.name })
        // The click carries the recommendations' decisionId, which the server records after the
        // word CLICK.
        sendDyTrackingEvent.updateList(WeldeVexAction.Click(products.decisionId)).getOrThrow()
        assertEquals(listOf("CLICK decision-home-products"), server.dyEngagements)
        assertEquals("Match odds", getDyHomeBannerBlock.loadBanner("home-secondary").getOrThrow()?.title)

        // The new key is inserted just before "ajax_mitek_valid", so the profile JSON stays well
        // formed.
        server.profiles["fan-1"] = server.profiles.getValue("fan-1")
            .replace("\"ajax_mitek_valid\"", "\"ajax_bettingads\":false,\"ajax_mitek_valid\"")
            .replace("2026-01-01T00:00:00Z", "2026-02-01T00:00:00Z")
        // Fetched again so the changed profile is in place before the block is loaded again.
        getProfile.fetchProfile(isFromCache = true).getOrThrow()
        // A successful Result holding null, not a failure.
        assertNull(getDyHomeBannerBlock.loadBanner("home-secondary").getOrThrow())
    }
}
