package app.fcm2

import app.fcm.FcmRepository

class TopicRemover(private val fcmRepository: FcmRepository) {

    /**
     * The repository's Result is passed on unchanged.
     */
    suspend fun removeTopic(topic: String): Result<Unit> =
        fcmRepository.removeTopic(topic)
}
