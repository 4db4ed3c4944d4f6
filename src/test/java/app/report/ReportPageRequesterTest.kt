/*
 * Sends two page views through the injected requester to a StandInServer that records each view's
 * page type, its data and the user value it came with. AndroidKeyStoreStandIn.install runs before
 * hilt.inject, so it is already in place when the graph builds the requester.
 */
package app.report

import com.valraro.ajax.AndroidKeyStoreStandIn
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

/**
 * Page views reach Dynamic Yield with their page type and data; the user cookie Dynamic Yield gives on the
 * first one is kept and sent with the next.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ReportPageRequesterTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var reportPage: ReportPageRequester

    private val server = StandInServer().start()

    @Before
    fun inject() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun pageViewsCarryTheUserCookieOfTheFirst() = runBlocking {
        reportPage.loadHomePage()
        reportPage.loadSearch("shirt")

        // Each recorded view reads as page type, then its data in brackets: the home page sends
        // none, and the search sends its category data with the query last.
        assertEquals(listOf("HOMEPAGE []", "CATEGORY [Sponsor, shirt]"), server.dyPageViews)
        // The first view has no cookie to send yet, so its user value is empty; the second carries
        // the one kept from the first answer.
        assertEquals("", server.dyPageViewUsers[0])
        assertTrue(server.dyPageViewUsers[1].isNotEmpty())
    }
}
