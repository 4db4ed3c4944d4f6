/*
 * Adapts the cookie-preference data service to the domain repository interface, using the mapper
 * to convert between domain CookiePrefs and stored entities in both directions.
 */
package app.cookieprefs

import cookiestore.CookiePrefsDataService
import app.cookie.model.CookiePrefs
import app.cookieprefs.mapping.CookiePrefsMapper
import javax.inject.Inject

class CookiePrefsRepository @Inject constructor(
    private val cookiePrefsDataService: CookiePrefsDataService,
    private val cookiePrefsEntityMapper: CookiePrefsMapper
) : domain.CookiePrefsRepository {

    override suspend fun saveCookiePrefs(cookiePrefs: CookiePrefs): Result<Unit> {
        return cookiePrefsDataService.saveCookiePrefs(cookiePrefsEntityMapper.toEntity(cookiePrefs))
    }

    override suspend fun getCookiePrefs(): Result<CookiePrefs?> {
        // mapCatching turns an exception thrown by the mapper into a failed Result, while a stored
        // null stays a successful null.
        return cookiePrefsDataService.getCookiePrefs().mapCatching {
            it?.let(cookiePrefsEntityMapper::toCookiePrefs)
        }
    }

    override suspend fun getLastUpdatedMillis(): Long? {
        // Reads the entity's timestamp without mapping it, and any data service failure is
        // reported as null, the same as having no saved preferences.
        return cookiePrefsDataService.getCookiePrefs().getOrNull()?.lastUpdatedMillis
    }
}
