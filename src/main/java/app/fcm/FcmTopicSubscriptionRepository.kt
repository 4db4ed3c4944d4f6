package app.fcm

import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity
import fcm.FcmTopicSubscriptionDao
import javax.inject.Inject

/**
 * Repository layer that exposes read/write access to the FCM topic subscription state.
 *
 * Subscription flags are stored via [FcmTopicSubscriptionDao] as [DBFcmTopicSubscriptionEntity] records.
 */
class FcmTopicSubscriptionRepository @Inject constructor(private val fcmTopicSubscriptionDao: FcmTopicSubscriptionDao) {

    /**
     * Loads every persisted subscription record
     */
    suspend fun loadAllSubscriptions() = fcmTopicSubscriptionDao.getAllTopics()

    /**
     * Returns the boolean subscription status for a single [topic]
     * Returns null if no record exists for this topic
     */
    suspend fun getSubscription(topic: String): Boolean? =
        fcmTopicSubscriptionDao.findTopic(topic)?.isSubscribed

    /**
     * Upserts the subscription flag for [topic] with the provided [value]
     */
    suspend fun saveSubscription(topic: String, value: Boolean) {
        // Writes the record whether or not one exists for the topic. Afterwards, getSubscription
        // returns this value for the topic instead of null.
        fcmTopicSubscriptionDao.insertTopic(DBFcmTopicSubscriptionEntity(topic, value))
    }
}
