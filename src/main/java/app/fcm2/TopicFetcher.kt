/*
 * Passes a topic fetch straight to FcmRepository and returns its Result unchanged.
 */
package app.fcm2

import javax.inject.Inject
import app.fcm.FcmRepository

class TopicFetcher @Inject constructor(private val fcmRepository: FcmRepository) {

    suspend fun fetchTopic(topic: String): Result<Unit> =
        fcmRepository.fetchTopic(topic)
}
