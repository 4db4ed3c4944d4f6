/*
 * Runs AutoCompleteInteractor against StandInServer with one postcode and two house numbers: one
 * that matches a known address and one that matches nothing. The server is opened inside the test,
 * before injection, and closed in finally.
 */
package app.autocomplete

import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** A Dutch postcode and house number give the street and city at Pro6pp (the stand-in); an unknown one gives none. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AutoCompleteInteractorTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var autoComplete: AutoCompleteInteractor

    @Test
    fun aPostcodeAndHouseNumberGiveTheStreetAndCity() {
        val server = StandInServer().start()
        try {
            hilt.inject()
            runBlocking {
                assertEquals(
                    listOf(AutoCompleteModel(city = "Amsterdam", street = "Johan Cruijff Boulevard")),
                    autoComplete.search("1101 AX", "1").getOrThrow(),
                )
                // No match should be an empty successful list. A failure would make getOrThrow
                // throw here.
                assertEquals(emptyList<AutoCompleteModel>(), autoComplete.search("1101 AX", "2").getOrThrow())
            }
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.close()
        }
    }
}
