/*
 * Wraps the notification service: looks up the manager, creates channels once per id and picks
 * notification ids.
 */
package app.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.random.Random

class PushUtils @Inject constructor(@ApplicationContext private val context: Context) {

    fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
    }

    fun createChannel(channelId: String, channelName: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
        val notificationManager = getNotificationManager()

        // An existing channel is left unchanged, so a later name or importance has no effect.
        if (notificationManager.getNotificationChannel(channelId) != null)
            return

        NotificationChannel(channelId, channelName, importance).apply {
            notificationManager.createNotificationChannel(this)
        }
    }

    fun currentNotificationId(): Int {
        // Seeded with the current millisecond, this gives 0 to 999; a repeated id, as from calls
        // in the same millisecond, replaces the shown notification.
        return Random(System.currentTimeMillis())
            .nextInt(1000)
    }
}
