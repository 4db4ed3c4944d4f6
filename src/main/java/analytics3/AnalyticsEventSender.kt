package analytics3

import analyticsdata.AnalyticsRepository
import app.analytics.screen.AnalyticsEvent

class AnalyticsEventSender(private val analyticsRepository: AnalyticsRepository) {
    /**
     * Sends the analytics event and returns the repository's result.
     */
    suspend fun sendEvent(event: AnalyticsEvent) = analyticsRepository.trackEvent(event)
}
