/*
 * Re-fetches each topic that FcmRepository lists as subscribed and skips the rest; if the topic
 * listing fails, the whole call returns that failure.
 */
package app.fcm2

import app.fcm.FcmRepository
import javax.inject.Inject

class PendingTopicsSyncer @Inject constructor(private val fcmRepository: FcmRepository) {

    suspend fun syncPendingTopics(): Result<Unit> = runCatching {
        for (sub in fcmRepository.getAllTopics().getOrThrow()) {
            if (!sub.isSubscribed) continue
            fcmRepository.fetchTopic(sub.topic)
        }
    }
}
