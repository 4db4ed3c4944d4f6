/*
 * Runs SettingsRepository against StandInServer, then again with the server stopped, so a later
 * fetch can only be answered from what an earlier one stored. The third test writes the match-day
 * DataStore through MatchDayModule directly and reads it back through the injected
 * StorageDelegate. Injection runs in @Before, after the server has started along with the
 * instance.
 */
package app.data.settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.matchday.MatchDayModule
import app.storage.StorageDelegate
import com.valraro.ajax.domain.error.ClientException
import config.Settings
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** Match-day settings come from the settings server, are stored in Room and served from there when the server is down. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var repository: SettingsRepository

    @Inject
    lateinit var isMatchDay: StorageDelegate

    private val server = StandInServer().start()

    /**
     * The settings the server should return for the match-day key. The same object is compared
     * before and after the server stops, so the stored copy must keep every field.
     */
    private val served = Settings(
        true, false, 180, 120, true, true, true, "https://radio.club.example/live.m3u8", "hls",
        true, "https://api.feedhost.example/v1/feeds/", 5, 2,
    )

    @Before
    fun inject() {
        hilt.inject()
    }

    @After
    fun close() = server.close()

    @Test
    fun settingsAreStoredAndServedFromRoomWhenTheServerIsDown() = runBlocking {
        assertEquals(served, repository.fetchSettings("matchday-key").getOrThrow())
        // a key the server rejects is a failure, not the stored copy
        assertTrue(repository.fetchSettings("").exceptionOrNull() is ClientException)
        // From here on, only the copy stored by the first fetch can answer.
        server.stop()

        assertEquals(served, repository.fetchSettings("matchday-key").getOrThrow())
    }

    @Test
    fun noServerAndNothingStoredIsAFailure() = runBlocking {
        // The server stops before any fetch in this test, so no stored copy came from it.
        server.stop()

        assertTrue(repository.fetchSettings("matchday-key").isFailure)
    }

    @Test
    fun isMatchDayIsReadFromTheMatchDayStore() = runBlocking {
        // Reads false while the key has never been written.
        assertFalse(isMatchDay.fetch())
        // Writing through the module's provider shows that the delegate reads this same store
        // under the key IsMatchDay.
        MatchDayModule.provideMatchDayDataStore(ApplicationProvider.getApplicationContext<Context>())
            .edit { it[booleanPreferencesKey("IsMatchDay")] = true }

        assertTrue(isMatchDay.fetch())
    }
}
