package app.fcm2

import app.fcm.FcmRepository

class TopicBatchSubscriber(private val fcmRepository: FcmRepository) {

    suspend fun subscribeAll(topics: List<String>): Result<Unit> = runCatching {
        for (topic in topics) {
            // The first lookup failure aborts the batch, and topics fetched before it stay
            // fetched.
            val subscribed = fcmRepository.isSubscribed(topic).getOrThrow()
            // Only topics without a stored subscription state are fetched
            if (subscribed == null) fcmRepository.fetchTopic(topic)
        }
    }
}
