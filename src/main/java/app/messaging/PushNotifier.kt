/*
 * Builds and posts system notifications from push payloads. sendNotification ensures the channel
 * exists, assembles the notification with its tap action, optional sound, colour and picture or
 * long-text style, and then posts it under an id from PushUtils. Loading the image blocks the
 * calling thread during building.
 */
package app.messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.valraro.ajax.app.activity.InjectActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import logging.Logger
import app.messaging.payload.PushPayload

class PushNotifier @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pushUtils: PushUtils,
    private val pushNotificationImageBitmapLoader: PushImageLoader,
) {

    /**
     * Fetched once at construction and reused for every post.
     */
    private val notificationManager = pushUtils.getNotificationManager()

    @Suppress("DEPRECATION")
    private fun buildNotification(channelId: String, notification: PushPayload): Notification {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setPriority(notification.priority)
            .setContentIntent(createPendingIntent(notification.link))
            .setAutoCancel(true)
            .apply {
                if (notification.sound != null) {
                    setSound(notification.sound)
                }
                if (notification.colorRes != null) {
                    setColor(ContextCompat.getColor(context, notification.colorRes))
                }
                if (notification.imageUrl != null) {
                    // If the image can't be loaded, no style is set at all, not even the long-text
                    // style of the else branch.
                    pushNotificationImageBitmapLoader.loadBitmap(notification.imageUrl)?.let { largeIcon ->
                        val style = NotificationCompat.BigPictureStyle().bigPicture(largeIcon)
                        // Showing the picture in the collapsed view is only available from API 31.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            style.showBigPictureWhenCollapsed(true)
                        }
                        setStyle(style)
                    }
                } else {
                    setStyle(
                        NotificationCompat.BigTextStyle().bigText(notification.body)
                    )
                }
            }.build()
    }

    /**
     * A null link gives a null URI, so the intent carries no data; parse errors are logged and
     * treated the same way.
     */
    private fun parseUri(uri: String?): Uri? {
        return try {
            uri?.let {
                Uri.parse(uri)
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    private fun createChannelIfNeeded(channelId: String, channelName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels only exist from Android O onward.
            pushUtils.createChannel(channelId, channelName)
        }
    }

    private fun createPendingIntent(deepLink: String?): PendingIntent {
        val notificationIntent = Intent(
            Intent.ACTION_VIEW,
            parseUri(deepLink),
            context,
            InjectActivity::class.java
        )
        // If InjectActivity is already on top, it receives the new intent instead of a fresh
        // instance starting, and any activities above it are cleared.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Every notification shares request code 0, so pending intents differ only by their
        // intent's data, the parsed link.
        return PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun showNotification(notification: Notification) {
        val notificationId = pushUtils.currentNotificationId()
        notificationManager.notify(notificationId, notification)
    }

    fun sendNotification(channelId: String, channelName: String, notification: PushPayload) {
        // On Android O and later the channel must exist before posting, or the notification is not
        // shown.
        createChannelIfNeeded(channelId, channelName)
        val builtNotification = buildNotification(channelId, notification)
        showNotification(builtNotification)
    }
}
