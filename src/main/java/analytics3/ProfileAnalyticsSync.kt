/*
 * Sets the analytics user id, preferring the given id and otherwise falling back to the profile's
 * email address.
 */
package analytics3

import app.analytics.repository.AnalyticsRepository
import profile.usecase.GetProfile
import javax.inject.Inject

class ProfileAnalyticsSync @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val getProfile: GetProfile
) {
    suspend fun syncUserId(userId: String?) {
        val analyticsUserId = userId ?: getProfile.fetchProfile(false).getOrNull()?.emailAddress

        // When neither is available, any earlier user id stays as it was.
        if (analyticsUserId != null) {
            analyticsRepository.setUserId(analyticsUserId)
        }
    }
}
