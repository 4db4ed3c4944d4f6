/*
 * Injects AmsterdamClock through Hilt and calls fetchServerTime against the StandInServer, once
 * while it runs and once after it is stopped. On success the time must be in the Europe/Amsterdam
 * zone and fall within the test's own run. With the server stopped the Result must be a failure.
 */
package datetime

import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The club clock takes the server's time through the app's graph and HTTP stack. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AmsterdamClockTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var clock: AmsterdamClock

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Test
    fun serverTimeIsTheServersInstantInAmsterdam() = runBlocking {
        hilt.inject()
        // Taken in whole seconds before the call and compared with a second reading after it.
        // Because both ends are truncated, a server instant from within the same second still
        // falls in range.
        val before = Instant.now().epochSecond

        val time = clock.fetchServerTime().getOrThrow()

        assertEquals(ZoneId.of("Europe/Amsterdam"), time.zone)
        assertTrue(time.toEpochSecond() in before..Instant.now().epochSecond)
    }

    @Test
    fun serverDownGivesAFailure() = runBlocking {
        hilt.inject()
        // The server is stopped only after injection, so the object graph is built normally and
        // only the request can fail.
        server.stop()

        assertTrue(clock.fetchServerTime().isFailure)
    }
}
