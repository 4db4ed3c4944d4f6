package app.matchday

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory

/**
 * Dependency injection module for the Match Day feature.
 */
object MatchDayModule {

    /**
     * The delegate lives in this object so every caller shares one DataStore for this file name.
     * Opening the same file twice in one process fails.
     */
    private val Context.matchDayDataStore by preferencesDataStore(name = "nl.ajax.acp.data.match_day_store")

    fun provideMatchDayDataStore(context: Context): DataStore<Preferences> {
        return context.matchDayDataStore
    }

    fun createMatchDayApi(apiFactory: ApiServiceFactory): MatchDayApi =
        apiFactory.createService("https://www.ditiseenbaseurlomdathetmoet.nl", MatchDayApi::class)
}
