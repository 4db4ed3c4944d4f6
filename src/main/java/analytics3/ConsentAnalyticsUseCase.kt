/*
 * Reads the stored cookie preferences and switches analytics collection on or off to match their
 * analytics flag.
 */
package analytics3

import app.analytics.repository.AnalyticsRepository
import domain.CookiePrefsRepository
import javax.inject.Inject

class ConsentAnalyticsUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val cookiePrefsRepository: CookiePrefsRepository
) {
    suspend fun fetchConsentAndUpdate() {
        val cookiePrefs = cookiePrefsRepository.getCookiePrefs().getOrNull()
        // Analytics stay disabled when the cookie preferences can't be loaded
        val areAnalyticsCookiesAllowed = cookiePrefs?.analytics ?: false

        // This runs even when loading failed, so a failure actively turns collection off.
        analyticsRepository.setCollectionEnabled(areAnalyticsCookiesAllowed)
    }
}
