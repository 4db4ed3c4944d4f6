package analytics3

import app.analytics.repository.AnalyticsRepository
import app.analytics.screen.AnalyticsEvent
import javax.inject.Inject

class AnalyticsEventSender @Inject constructor(private val analyticsRepository: AnalyticsRepository) {
    /**
     * Sends the analytics event and returns the repository's result.
     */
    suspend fun sendEvent(event: AnalyticsEvent) = analyticsRepository.logEvent(event)
}
