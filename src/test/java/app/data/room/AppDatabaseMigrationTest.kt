/*
 * Creates a current database with Room, then uses plain SQLite to make the file look like version
 * 71 with one config row and one locale row. Reopening it through Room runs the migrations. The
 * rows are then read through the DAOs, and a write to the recreated topic table shows that the
 * table exists after the upgrade.
 */
package app.data.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file at version 71 goes through the 71->72 config rebuild and the 72->73 step and keeps its rows. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseMigrationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aVersion71FileMigratesTo73AndKeepsItsConfigRows() = runBlocking {
        // Version 71 had every table of 73 but fcm_topic_subscription; config has the columns the rebuild copies.
        AppDatabaseProvider.createDatabase(context).apply { openHelper.writableDatabase }.close()
        // Raw SQLite bypasses Room, so the schema and user_version can be set back by hand.
        SQLiteDatabase.openDatabase(context.getDatabasePath("ajax-database").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE fcm_topic_subscription")
            it.execSQL("INSERT INTO config (id, homeApiBaseUrl, requiredVersion, externalPaymentUrls) VALUES (?, ?, ?, ?)", arrayOf<Any>(7, "https://home.example/", 3, "[\"https://pay.example/\"]"))
            it.execSQL("INSERT INTO DBAjaxLocaleEntity (dbBelreTraEntityId, language, url) VALUES (?, ?, ?)", arrayOf<Any>(7, "nl", "https://home.example/nl"))
            // This user_version is what makes the next open through Room run 71->72 and then
            // 72->73.
            it.execSQL("PRAGMA user_version = 71")
        }

        val database = AppDatabaseProvider.createDatabase(context)
        // The !! fails the test if the config row did not survive the rebuild.
        val config = database.getBelreTraDao().getFirstConfig()!!
        database.getFcmTopicSubscriptionDao().insertTopic(DBFcmTopicSubscriptionEntity("news", true))

        assertEquals(73, database.openHelper.readableDatabase.version)
        // The id inserted as 7 comes back as 7L. The URL list stored as a JSON array string comes
        // back as a List, so pre-migration text is still readable as the entity's types.
        assertEquals(listOf(7L, "https://home.example/", 3, listOf("https://pay.example/")), with(config.configEntity) { listOf(id, homeApiBaseUrl, requiredVersion, externalPaymentUrls) })
        assertEquals(listOf("nl" to "https://home.example/nl"), config.locales.map { it.language to it.url })
        assertEquals(true, database.getFcmTopicSubscriptionDao().findTopic("news")?.isSubscribed)
        database.close()
    }
}
