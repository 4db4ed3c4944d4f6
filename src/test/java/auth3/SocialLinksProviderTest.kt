/*
 * Checks the social login buttons against the config served by a StandInServer. Hilt injects the
 * provider before each test, and the server is closed after it.
 */
package auth3

import app.auth.LoginProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The login screen's social buttons follow the config's login-provider flags, in Facebook, LinkedIn, Google order. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SocialLinksProviderTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var getSocialLoginProvidersToShow: SocialLinksProvider

    /**
     * JUnit builds a new instance for each test, so every test starts and later closes its own
     * server.
     */
    private val server = StandInServer().start()

    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun providersFollowTheConfigFlagsInOrder() = runBlocking {
        // getOrThrow fails the test on a failed result before any comparison.
        val providers = getSocialLoginProvidersToShow.loadSocialLinks().getOrThrow()

        // The comparison is on a list, so it checks the order and also that the entry flagged
        // false stays in the result.
        assertEquals(
            listOf(LoginProvider.FACEBOOK to true, LoginProvider.LINKED_IN to false, LoginProvider.GOOGLE to true),
            providers.toList(),
        )
    }
}
