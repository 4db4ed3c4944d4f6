/*
 * Supplies singleton-scoped bindings for match-day code: a preferences DataStore wrapped in
 * MatchDayPreferences, interface bindings for the storage and settings sources, and an API service
 * built by the shared factory. The DataStore flows through a private extension property and a
 * plain helper before reaching the provider.
 */
package app.matchday

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import app.data.settings.StorageDataAdapter
import app.db.betting.SettingsDataSource
import app.db.betting.SettingsLocalDataSource
import app.matchday2.MatchDayPreferences
import app.storage.StorageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Dependency injection module for the Match Day feature.
 */
@Module
@InstallIn(SingletonComponent::class)
object MatchDayModule {

    /**
     * The preferencesDataStore delegate keeps one DataStore per process for this file name; a
     * second instance on the same file would fail, so all access goes through this property.
     */
    private val Context.matchDayDataStore by preferencesDataStore(name = "nl.ajax.acp.data.match_day_store")

    fun provideMatchDayDataStore(context: Context): DataStore<Preferences> {
        return context.matchDayDataStore
    }

    /**
     * The application context ties the DataStore to the app rather than to a short-lived Activity.
     */
    @Provides
    fun provideMatchDayPreferences(@ApplicationContext context: Context): MatchDayPreferences =
        MatchDayPreferences(provideMatchDayDataStore(context))

    /**
     * Dagger must be able to construct StorageDataAdapter for this binding to resolve.
     */
    @Provides
    fun provideStorageRepository(adapter: StorageDataAdapter): StorageRepository = adapter

    @Provides
    fun provideSettingsDataSource(dataSource: SettingsLocalDataSource): SettingsDataSource = dataSource

    /**
     * The factory receives a fixed base URL and the interface class and builds the implementation.
     */
    @Provides
    fun createMatchDayApi(apiFactory: ApiServiceFactory): MatchDayApi =
        apiFactory.createService("https://www.ditiseenbaseurlomdathetmoet.nl", MatchDayApi::class)
}
