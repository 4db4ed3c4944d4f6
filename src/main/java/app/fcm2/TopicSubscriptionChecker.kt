/*
 * Checks a topic's subscription state through FcmRepository and reports a missing stored state as
 * false.
 */
package app.fcm2

import javax.inject.Inject
import app.fcm.FcmRepository

class TopicSubscriptionChecker @Inject constructor(private val fcmRepository: FcmRepository) {

    suspend fun isSubscribed(topic: String): Result<Boolean> {
        return fcmRepository.isSubscribed(topic).map { it ?: false }
    }
}
