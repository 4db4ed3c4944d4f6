/*
 * Injects HomeRefresher and calls refreshHome against the StandInServer, which returns a Result
 * holding the parsed page components. The first test checks the component classes in order. It
 * also checks the hero article, the VelreTorComponent's banners and the single video. The second
 * test shows that a refresh after the server stops comes back as a failed Result instead of
 * throwing.
 */
package app.home3

import app.article2.HomeArticle
import app.banner.model.DyBannerBlock
import app.banner.model.KotmBanner
import app.banner.model.SponsorItemBlock
import app.page.component.AllArticlesButtonComponent
import app.page.component.ArticleListComponent
import app.page.component.DyBannerComponent
import app.page.component.DyProductRecommendationComponent
import app.page.component.HeroArticleComponent
import app.page.component.HighlightedCarouselComponent
import app.page.component.VelreTorComponent
import app.page.component.VideoCarouselComponent
import article.ArticleType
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

/** The home feed comes from the home API (base URL from the config), its components parsed by their type. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HomeRefresherTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var getHome: HomeRefresher

    private val server = StandInServer().start()

    /**
     * Injection runs before each test, so getHome is set when the test uses it.
     */
    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun homeFeedIsParsedByComponentType() = runBlocking {
        // getOrThrow turns a failed refresh into an exception that fails the test.
        val components = getHome.refreshHome().getOrThrow()

        // stories and unknown component/banner types are dropped; a video without an article is skipped
        assertEquals(
            listOf(
                HeroArticleComponent::class, HighlightedCarouselComponent::class, VelreTorComponent::class,
                DyBannerComponent::class, DyProductRecommendationComponent::class, VideoCarouselComponent::class,
                AllArticlesButtonComponent::class, ArticleListComponent::class,
            ),
            components.map { it::class },
        )
        // Index 0 is the hero in the order above, and the article is compared field by field
        // through equality.
        val hero = (components[0] as HeroArticleComponent).article
        assertEquals(
            HomeArticle(
                "a1", "season-opener", "Season opener on Saturday", "The first league match of the season.",
                "https://www.club.example/img/a1.jpg", ArticleType.REGULAR,
                "https://www.club.example/news/season-opener", listOf("league", "matchday"), null,
            ),
            hero,
        )
        // Three banner kinds share one list, in the feed's order.
        assertEquals(
            listOf(
                SponsorItemBlock("sponsor1", true, false, "Our sponsor", "https://www.club.example/img/sponsor.jpg", "https://sponsor.example/"),
                KotmBanner("kotm"),
                DyBannerBlock("dy1", "home-secondary"),
            ),
            (components[2] as VelreTorComponent).banners,
        )
        // single() fails unless exactly one video item is left.
        val video = (components[5] as VideoCarouselComponent).items.single()
        // The duration compares as the Long 125, paired with the VIDEO type.
        assertEquals(ArticleType.VIDEO to 125L, video.articleType to video.duration)
    }

    @Test
    fun homeServerDownIsAFailure() = runBlocking {
        // A first refresh must succeed, so the failure below comes only from stopping the server.
        getHome.refreshHome().getOrThrow()
        server.stop()

        // The error comes back inside the Result, not as a thrown exception.
        assertTrue(getHome.refreshHome().isFailure)
    }
}
