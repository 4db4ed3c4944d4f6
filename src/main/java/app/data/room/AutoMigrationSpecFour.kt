/*
 * Upgrades the schema from version 72 to 73 by adding a table of subscription flags keyed by
 * topic.
 */
package app.data.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AutoMigrationSpecFour : Migration(72, 73) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this step pass if the table is already there.
        connection.execSQL(
            sql = "CREATE TABLE IF NOT EXISTS `fcm_topic_subscription` (`topic` TEXT NOT NULL, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`topic`))"
        )
    }
}
