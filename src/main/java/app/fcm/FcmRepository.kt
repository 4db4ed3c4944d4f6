package app.fcm

import com.google.android.gms.tasks.Task
import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * FCM topic subscriptions: subscribes at Firebase Messaging and keeps the state in Room
 * ([FcmTopicSubscriptionRepository]).
 */
class FcmRepository @Inject constructor(
    private val subscriptions: FcmTopicSubscriptionRepository,
) {
    suspend fun fetchTopic(topic: String): Result<Unit> = runCatching {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).awaitTask()
        subscriptions.saveSubscription(topic, true)
    }

    suspend fun removeTopic(topic: String): Result<Unit> = runCatching {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).awaitTask()
        subscriptions.saveSubscription(topic, false)
    }

    suspend fun getAllTopics(): Result<List<DBFcmTopicSubscriptionEntity>> = runCatching {
        subscriptions.loadAllSubscriptions()
    }

    suspend fun isSubscribed(topic: String): Result<Boolean?> = runCatching {
        subscriptions.getSubscription(topic)
    }

    private suspend fun Task<Void>.awaitTask() = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val error = task.exception
            if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error)
        }
    }
}
