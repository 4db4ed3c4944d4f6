/*
 * Saves the given cookie preferences through the repository, then has the analytics consent use
 * case fetch consent and update, and returns the save result; if the save throws, the update is
 * never reached.
 */
package app.cookies3

import analytics3.ConsentAnalyticsUseCase
import app.cookie.model.CookiePrefs
import domain.CookiePrefsRepository
import javax.inject.Inject

class AnalyticsConsentUpdater @Inject constructor(
    private val cookiePrefsRepository: CookiePrefsRepository,
    private val putAnalyticsPreference: ConsentAnalyticsUseCase
) {

    suspend fun updateAnalytics(prefs: CookiePrefs) =
        cookiePrefsRepository.saveCookiePrefs(prefs).also {
            // Runs after saveCookiePrefs returns. The function still yields the saveCookiePrefs result.
            putAnalyticsPreference.fetchConsentAndUpdate()
        }
}
