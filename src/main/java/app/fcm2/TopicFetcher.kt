package app.fcm2

import app.fcm.FcmRepository

class TopicFetcher(private val fcmRepository: FcmRepository) {

    /**
     * The repository's Result is passed on unchanged.
     */
    suspend fun fetchTopic(topic: String): Result<Unit> =
        fcmRepository.fetchTopic(topic)
}
