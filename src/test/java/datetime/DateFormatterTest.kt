/*
 * Injects DateFormatter, DurationFormatter and the language DataSource, then formats through
 * DateDisplayFormatter and EventLabelFormatter after storing a language. Each store must succeed
 * before the next format call, and the output follows the language stored last. Durations are
 * checked on their own, with no language stored in that test.
 */
package datetime

import app.format.EventLabelFormatter
import app.source.DataSource
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import display.format.DateDisplayFormatter
import duration.DurationFormatter
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import language.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** Dates and durations are written in the fan's language. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var durations: DurationFormatter

    @Inject
    lateinit var languages: DataSource

    private val server = StandInServer().start()

    @Before
    fun inject() {
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun datesFollowTheFansLanguage() = runBlocking {
        val kickOff = ZonedDateTime.of(2026, 4, 7, 18, 5, 0, 0, ZoneId.of("Europe/Amsterdam"))
        val display = DateDisplayFormatter(dateFormatter)
        // Storing Dutch first and English second shows that both the month name and the order of
        // day and month follow the language; getOrThrow fails the test if a store fails.
        languages.store(Language.DUTCH).getOrThrow()
        assertEquals("07 april 2026", display.formatDate(kickOff))

        languages.store(Language.ENGLISH).getOrThrow()

        assertEquals("April 07, 2026", display.formatDate(kickOff))
        // The event label keeps a numeric month.day.year form with the place after a colon, even
        // with English stored.
        assertEquals("04.07.2026 : Arena", EventLabelFormatter(dateFormatter).dateTimeLabel(kickOff, "Arena"))
    }

    @Test
    fun durationsShowOnlyTheirLargestParts() {
        // 3725 s is 1 h 2 min 5 s, shown with an hour part. 125 s drops the hour part and keeps
        // two-digit minutes. Zero still shows minutes and seconds.
        assertEquals("1:02:05", durations.formatDuration(3725))
        assertEquals("02:05", durations.formatDuration(125))
        assertEquals("00:00", durations.formatDuration(0))
    }
}
