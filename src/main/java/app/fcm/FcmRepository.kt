package app.fcm

import com.google.android.gms.tasks.Task
import com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * FCM topic subscriptions: keeps the fan's choice in Room ([FcmTopicSubscriptionRepository]), then subscribes at
 * Firebase Messaging, which queues the topic operation until Play services takes it; the stored topics are
 * subscribed again on a new token (PendingTopicsSyncer).
 */
class FcmRepository @Inject constructor(
    private val subscriptions: FcmTopicSubscriptionRepository,
) {
    suspend fun fetchTopic(topic: String): Result<Unit> = runCatching {
        subscriptions.saveSubscription(topic, true)
        FirebaseMessaging.getInstance().subscribeToTopic(topic).awaitTask()
    }

    suspend fun removeTopic(topic: String): Result<Unit> = runCatching {
        subscriptions.saveSubscription(topic, false)
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).awaitTask()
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
