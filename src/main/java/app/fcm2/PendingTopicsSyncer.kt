package app.fcm2

import app.fcm.FcmRepository

class PendingTopicsSyncer(private val fcmRepository: FcmRepository) {

    suspend fun syncPendingTopics(): Result<Unit> = runCatching {
        // Failing to list topics fails the whole sync; only subscribed entries are fetched again.
        for (sub in fcmRepository.getAllTopics().getOrThrow()) {
            if (!sub.subscribed) continue
            fcmRepository.fetchTopic(sub.topic)
        }
    }
}
