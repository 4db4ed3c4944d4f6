package app.analytics.repository

import app.analytics.screen.AnalyticsEvent

/**
 * Where the app's analytics go: events, the user id and whether collection is on.
 */
interface AnalyticsRepository {
    suspend fun setCollectionEnabled(enabled: Boolean)

    suspend fun logEvent(event: AnalyticsEvent): Result<Boolean>

    suspend fun setUserId(userId: String)
}
