/*
 * Handles incoming push messages and token refreshes through the Firebase messaging service, with
 * Hilt injecting its collaborators before any callback runs. Each incoming message is mapped to a
 * close-channel notification. If the mapping gives one, the notification is shown first, and then
 * its badge number, when present, is stored and broadcast. A new token is passed to the refresher,
 * and the callback thread waits until that call finishes.
 */
package com.valraro.ajax.app.service

import android.content.Intent
import androidx.core.content.ContextCompat
import closechannel.CloseChannelNotificationMapper
import closechannel.PushTokenRefresher
import closechannel.UnreadCountSetter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garvizo.close.channel.sdk.CloseChannelNotification
import com.valraro.ajax.app.activity.InjectActivity
import com.valraro.ajax.notifications.CloseNotificationBroadcast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import resources.R

@AndroidEntryPoint(FirebaseMessagingService::class)
open class MyFirebaseMessageService : Hilt_MyFirebaseMessageService() {

    @Inject
    lateinit var refreshPushToken: PushTokenRefresher

    @Inject
    lateinit var setCloseUnreadMessagesCount: UnreadCountSetter

    @Inject
    lateinit var closeNotificationBroadcast: CloseNotificationBroadcast

    @Inject
    lateinit var getCloseChannelNotification: CloseChannelNotificationMapper

    private fun updateBadgeCount(notification: CloseChannelNotification) {
        // The badge number is converted with toInt. A null badge skips both storing and
        // broadcasting the count.
        notification.badgeNumber
            ?.toInt()
            ?.let { unreadMessages ->
                runBlocking { setCloseUnreadMessagesCount.setCount(unreadMessages) }
                closeNotificationBroadcast.broadcastCount(unreadMessages)
            }
    }

    private fun showNotification(notification: CloseChannelNotification) {
        val intent = Intent(this, InjectActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // service. CLEAR_TOP reuses an existing InjectActivity by clearing the activities
            // above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        notification.sendNotification(
            this,
            intent,
            R.drawable.ic_notification,
            0,
            ContextCompat.getColor(applicationContext, R.color.notification_color)
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // It'll load badge count if contained on message data
        getCloseChannelNotification.map(remoteMessage)
            ?.let {
                showNotification(notification = it)
                // This runs after showNotification, so the notification is posted before the
                // blocking count update.
                updateBadgeCount(notification = it)
            }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        runBlocking { refreshPushToken.refresh(token = refreshedToken) }
    }
}
