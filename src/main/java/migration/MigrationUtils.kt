package migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import driver.SupportConnection

/**
 * Utility functions for running a [MigrationSpec].
 */
public object MigrationUtils {

    /**
     * Executes the provided [MigrationSpec] on the provided [SQLiteConnection] when it wraps a
     * [SupportSQLiteDatabase].
     *
     * @param migration The migration spec to run.
     * @param connection The SQLiteConnection to run the migration on.
     */
    public fun migrate(migration: MigrationSpec, connection: SQLiteConnection) {
        // Connections that are not a SupportConnection are skipped without error, so this does
        // nothing for other drivers.
        if (connection is SupportConnection) {
            // Hands the wrapped SupportSQLiteDatabase to the spec's own migrate.
            migration.migrate(connection.db)
        }
    }

    /**
     * Default handling for a [SupportSQLiteDatabase]; does nothing.
     *
     * @param migration The migration spec.
     * @param db The database.
     */
    public fun migrate(migration: MigrationSpec, db: SupportSQLiteDatabase) {
    }
}
