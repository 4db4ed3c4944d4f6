/*
 * Turns a RemoteMessage into a PushPayload, taking each field from the notification block first
 * and the data map second, so no field is null.
 */
package app.notifications.goalalert

import app.messaging.payload.PushPayload
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class GoalAlertNotificationMapper @Inject constructor() {

    // Notification fields take precedence over the data payload
    fun map(remoteMessage: RemoteMessage): PushPayload {
        val fcmNotification = remoteMessage.notification

        // A notification with a null title still falls back to the data title; with neither, the
        // title is empty.
        val title = fcmNotification?.title
            ?: remoteMessage.data["title"].orEmpty()
        val body = fcmNotification?.body
            ?: remoteMessage.data["body"].orEmpty()
        // The Uri is turned into text, and it wins over any data imageUrl.
        val imageUrl = fcmNotification?.imageUrl?.toString()
            ?: remoteMessage.data["imageUrl"].orEmpty()
        // The deeplink comes only from data; a missing key gives an empty string.
        val deeplink = remoteMessage.data["deeplink"].orEmpty()

        return PushPayload(
            title = title,
            body = body,
            imageUrl = imageUrl,
            link = deeplink
        )
    }

}
