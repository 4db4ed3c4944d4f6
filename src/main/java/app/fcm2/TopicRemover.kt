/*
 * Passes a topic removal straight to FcmRepository and returns its Result unchanged.
 */
package app.fcm2

import javax.inject.Inject
import app.fcm.FcmRepository

class TopicRemover @Inject constructor(private val fcmRepository: FcmRepository) {

    suspend fun removeTopic(topic: String): Result<Unit> =
        fcmRepository.removeTopic(topic)
}
