/*
 * Declares the stored FCM topic subscriptions: insert one, list all, or find one by topic.
 */
package fcm

import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity

interface FcmTopicSubscriptionDao {
  suspend fun insertTopic(topic: DBFcmTopicSubscriptionEntity)

  suspend fun getAllTopics(): List<DBFcmTopicSubscriptionEntity>

  suspend fun findTopic(topic: String): DBFcmTopicSubscriptionEntity?
}
