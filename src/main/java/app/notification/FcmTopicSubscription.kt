package app.notification

/**
 *  A FcmTopicSubscription contains a topic and whether the topic is subscribed.
 *
 *  @property topic The FCM topic.
 *  @property isSubscribed Whether the topic is subscribed.
 */
data class FcmTopicSubscription(
    val topic: String,
    val isSubscribed: Boolean
)
