/*
 * Gets AppDatabase and SettingsDao from the Hilt graph and writes one settings row, then reads it
 * back. It then queries sqlite_master and compares the table list with the expected schema. The
 * database is closed after each test.
 */
package app.data.room

import ajax.event.storage.SettingsDao
import com.valraro.ajax.data.component.room.AppDatabase
import com.valraro.ajax.data.settings.model.DBSettingsEntity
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

/** The graph's database opens at schema 73 with the _Impl's tables, and its DAOs write and read rows. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var settingsDao: SettingsDao

    @After
    fun close() = database.close()

    @Test
    fun theDatabaseOpensAt73AndASettingsRowIsReadBack() = runBlocking {
        hilt.inject()
        // assertEquals on the read-back row needs DBSettingsEntity to compare by value, field by
        // field.
        val row = DBSettingsEntity(1, true, false, 600, 7200, null, true, false, "https://radio.example/live", "AUDIO", true, "https://feed.example/", 5, 2)

        settingsDao.saveSettings(row)

        assertEquals(row, settingsDao.getSettings())
        val db = database.openHelper.readableDatabase
        assertEquals(73, db.version)
        // Tables that SQLite, Android and Room add themselves are excluded, leaving only the app's
        // tables. SQLite's default binary ordering puts uppercase first, so DBAjaxLocaleEntity
        // sorts before ajaxevents.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence') ORDER BY name").use {
            // Reads column 0 of each row; the sequence ends at the first null, which moveToNext
            // returning false produces.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        assertEquals(
            listOf("DBAjaxLocaleEntity", "DBTicketEntity", "ajaxevents", "ajaxwomenevents", "ajaxyouthevents", "config", "fcm_topic_subscription", "obvivex", "settings", "stories", "tickets"),
            tables,
        )
    }
}
