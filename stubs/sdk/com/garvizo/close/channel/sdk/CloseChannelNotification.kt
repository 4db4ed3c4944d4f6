// Stand-in for the Close chat SDK's notification (com.garvizo.close.channel.sdk; the SDK is served by no registry
// and its own sources in src/main stay out as vendor internals, README CHAT): only what the app uses, the unread
// count the message carries and posting it as a notification on the SDK's channel `close_chat`.
package com.garvizo.close.channel.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

class CloseChannelNotification(
    val chatId: String,
    val title: String,
    val body: String,
    val badgeNumber: Long?,
) {

    /** Posts the message (one notification per chat); a tap sends [intent] with the chat's id as `chat_id`. */
    fun sendNotification(context: Context, intent: Intent, smallIcon: Int, priority: Int, color: Int) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT))
        val tap = PendingIntent.getActivity(
            context, chatId.hashCode(), intent.putExtra("chat_id", chatId),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(priority)
            .setColor(color)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .apply { badgeNumber?.let { setNumber(it.toInt()) } }
            .build()
        manager.notify(CHANNEL, chatId.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "close_chat"
    }
}
