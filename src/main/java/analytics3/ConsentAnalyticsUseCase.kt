package analytics3

import analyticsdata.AnalyticsRepository
import cookiedata.CookiePrefsRepository

class ConsentAnalyticsUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val cookiePrefsRepository: CookiePrefsRepository
) {
    suspend fun fetchConsentAndUpdate() {
        val cookiePrefs = cookiePrefsRepository.getCookiePrefs().getOrNull()
        // Analytics stay disabled when the cookie preferences can't be loaded
        val areAnalyticsCookiesAllowed = cookiePrefs?.analyticsAllowed ?: false

        // Runs on every call, so it can turn analytics off as well as on.
        analyticsRepository.setAnalyticsEnabled(areAnalyticsCookiesAllowed)
    }
}
