package domain

import app.cookie.model.CookiePrefs

/**
 * The fan's stored cookie consent and when it was last saved.
 */
interface CookiePrefsRepository {
    suspend fun saveCookiePrefs(cookiePrefs: CookiePrefs): Result<Unit>

    suspend fun getCookiePrefs(): Result<CookiePrefs?>

    suspend fun getLastUpdatedMillis(): Long?
}
