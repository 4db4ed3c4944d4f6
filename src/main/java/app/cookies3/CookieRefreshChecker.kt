package app.cookies3

import domain.CookiePrefsRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CookieRefreshChecker @Inject constructor(private val cookiePrefsRepository: CookiePrefsRepository) {

    /**
    Returns true when no cookie preferences are stored, or when [days] have passed since the
    last refresh and neither analytics nor marketing is enabled.
     **/
    suspend fun shouldRefresh(days: Long? = null): Boolean {
        // A failed or null lookup forces a refresh, even when days is null.
        val prefs = cookiePrefsRepository.getCookiePrefs().getOrNull() ?: return true
        if (days == null) return false

        // A missing timestamp counts as 0, so any non-negative days is already expired.
        val lastRefreshed = cookiePrefsRepository.getLastUpdatedMillis() ?: 0L
        val neither = !(prefs.analytics || prefs.marketing)
        return days.isExpired(lastRefreshed) && neither
    }

    private fun Long.isExpired(lastRefreshed: Long) =
        System.currentTimeMillis() - lastRefreshed > TimeUnit.DAYS.toMillis(this)
}
