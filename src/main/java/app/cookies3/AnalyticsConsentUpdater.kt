package app.cookies3

import analytics3.ConsentAnalyticsUseCase

class AnalyticsConsentUpdater(
    private val cookiePrefsRepository: CookiePrefsRepository,
    private val putAnalyticsPreference: ConsentAnalyticsUseCase
) {

    suspend fun updateAnalytics(prefs: CookiePrefs) =
        cookiePrefsRepository.updatePrefs(prefs).also {
            // Runs after updatePrefs returns. The function still yields the updatePrefs result.
            putAnalyticsPreference.fetchConsentAndUpdate()
        }
}
