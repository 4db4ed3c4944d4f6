package com.valraro.ajax.app.push.service

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.dynamics.DynamicsProfileSyncer
import app.fcm2.PendingTopicsSyncer
import app.notifications.goalalert.GoalAlertMessageHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.W0_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import messaging.BaseMessagingService
import app.push.DynamicsPushNotificationHandler

@AndroidEntryPoint
internal class AjaxMessagingService : BaseMessagingService() {

    @Inject
    lateinit var sendDynamicsPushToken: DynamicsProfileSyncer

    @Inject
    lateinit var reSubscribeToFirebaseTopics: PendingTopicsSyncer

    @Inject
    lateinit var dynamicsNotification: DynamicsPushNotificationHandler

    @Inject
    lateinit var goalAlertNotification: GoalAlertMessageHandler

    private val job = W0_2.b(null, 1, null)
    private val scope = CoroutineScope(e0_2.c() + job)

    override fun f(intent: Intent?) {
        // Null intent or extras throws here, since the cast is to a non-null Bundle.
        val bundle = intent?.extras as Bundle
        val message = RemoteMessage(bundle)
        // Handlers are tried in order; the first returning true claims the message and base
        // handling is skipped.
        listOf(
            goalAlertNotification,
            dynamicsNotification
        ).firstOrNull { it.onMessageReceived(message) }
            ?.run {
                onMessageSent(message)
                // Leaves f so a claimed message never reaches super.f.
                return
            } ?: super.f(intent)
    }

    override fun onDestroy() {
        // Cancelling stops any token syncs still running in scope.
        job.cancel()
        super.onDestroy()
    }

    override fun s(token: String) {
        super.s(token)
        // The two syncs run independently; a failure in either is logged and does not stop the
        // other.
        scope.launch {
            sendDynamicsPushToken.syncProfile(token)
                .onFailure { lr.a_2.a.c(it) }
        }

        scope.launch {
            reSubscribeToFirebaseTopics.syncPendingTopics()
                .onFailure { lr.a_2.a.c(it) }
        }
    }
}
