package migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import driver.SupportConnection

/**
 * Migrations are important to define a database behavior on a version update. A [Migration] is
 * defined from a start to an end version, the migration should implement the SQL queries to
 * comply with the change in the database schema.
 *
 * @property startVersion The start version.
 * @property endVersion The end version, user is expected to migrate the database to this version,
 *   which is normally the new database version after schema change.
 */
public abstract class Migration public constructor(
    @JvmField
    public val startVersion: Int,
    @JvmField
    public val endVersion: Int,
) {

    /**
     * @param connection The SQLite database connection.
     */
    public open fun migrate(connection: SQLiteConnection): Unit = when {
        // Only SupportConnection falls back to migrate(SupportSQLiteDatabase). Any other
        // connection throws unless this overload is overridden. Since that fallback also throws by
        // default, a subclass must override the overload matching its connection type.
        connection is SupportConnection -> migrate(connection.db)
        else -> throw NotImplementedError(
            "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
        )
    }

    /**
     * @param db The SQLite database connection.
     */
    @Suppress("DEPRECATION")
    public open fun migrate(db: SupportSQLiteDatabase): Unit =
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase " +
                    "(without a provided SQLiteDriver) requires overriding the " +
                    "migrate(SupportSQLiteDatabase) function."
        )
}
