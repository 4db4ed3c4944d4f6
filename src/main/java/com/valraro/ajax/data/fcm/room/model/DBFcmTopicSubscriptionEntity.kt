/*
 * Pairs a topic name with a flag saying whether it is subscribed.
 */
package com.valraro.ajax.data.fcm.room.model

data class DBFcmTopicSubscriptionEntity(
    val topic: String,
    val isSubscribed: Boolean
)
