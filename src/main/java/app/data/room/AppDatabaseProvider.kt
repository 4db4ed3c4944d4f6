/*
 * Provides one Room database instance for the app-wide Hilt component, with a destructive fallback
 * for old schema versions.
 */
package app.data.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valraro.ajax.data.component.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
@Suppress("MagicNumber")
internal object AppDatabaseProvider {
    @Provides
    @Singleton
    fun createDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // Using the application context keeps the database from holding on to a shorter-lived
        // context such as an activity.
        val appContext: Context = context.applicationContext
        val builder: RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(
            context = appContext,
            klass = AppDatabase::class.java,
            name = "ajax-database"
        )
        // Databases at versions 1 to 68 are dropped and recreated instead of migrated
        val passingVersions = (1..68).toList().toIntArray()
        // With dropAllTables set, a database found at, say, version 40 loses every table, not only
        // the entity tables, and starts empty; version 69 or later is not covered by this
        // fallback.
        return builder
            .fallbackToDestructiveMigrationFrom(
                dropAllTables = true,
                startVersions = *passingVersions
            )
            .build()
    }
}
