/*
 * Provides a CookiePrefsDataService backed by a Preferences DataStore on the application context.
 * It also binds CookiePrefsRepository to the domain interface, so callers depend only on that
 * interface.
 */
package app.cookieprefs

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import cookiestore.CookiePrefsDataService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json

/**
 * The cookie consent store (the code names no store; the file name follows the app's other stores).
 */
@Module
@InstallIn(SingletonComponent::class)
object CookiePrefsModule {

    /**
     * The delegate keeps one DataStore for this name on the context; a second DataStore on the
     * same file would conflict.
     */
    private val Context.cookiePrefsDataStore by preferencesDataStore(name = "nl.ajax.acp.data.cookie_prefs_store")

    @Provides
    fun provideCookiePrefsDataService(@ApplicationContext context: Context, json: Json): CookiePrefsDataService =
        CookiePrefsDataService(context.cookiePrefsDataStore, json)

    @Provides
    fun provideCookiePrefsRepository(repository: CookiePrefsRepository): domain.CookiePrefsRepository = repository
}
