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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import app.push.DynamicsPushNotificationHandler
import com.valraro.ajax.app.service.MyFirebaseMessageService

@AndroidEntryPoint(MyFirebaseMessageService::class)
internal class AjaxMessagingService : Hilt_AjaxMessagingService() {

    @Inject
    lateinit var sendDynamicsPushToken: DynamicsProfileSyncer

    @Inject
    lateinit var reSubscribeToFirebaseTopics: PendingTopicsSyncer

    @Inject
    lateinit var dynamicsNotification: DynamicsPushNotificationHandler

    @Inject
    lateinit var goalAlertNotification: GoalAlertMessageHandler

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun handleIntent(intent: Intent?) {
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
                // Leaves handleIntent so a claimed message never reaches super.handleIntent.
                return
            } ?: super.handleIntent(intent)
    }

    override fun onDestroy() {
        // Completing lets any token syncs still running in scope finish; no new ones start.
        job.complete()
        super.onDestroy()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The two syncs run independently; a failure in either is logged and does not stop the
        // other.
        scope.launch {
            sendDynamicsPushToken.syncProfile(token)
                .onFailure { Timber.e(it) }
        }

        scope.launch {
            reSubscribeToFirebaseTopics.syncPendingTopics()
                .onFailure { Timber.e(it) }
        }
    }
}
