/*
 * Builds a push payload from a Firebase message, taking title and body from the notification block
 * when present and otherwise from the data map.
 */
package app.push

import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import app.messaging.payload.PushPayload

class DynamicsNotificationMapper @Inject constructor() {
    fun mapToNotification(message: RemoteMessage): PushPayload {
        // A null notification or null title falls back to data "title", then to an empty string;
        // subtitle, image and link stay null when missing.
        return message.notification.let {
            PushPayload(
                title = it?.title ?: message.data["title"].orEmpty(),
                subtitle = message.data["subtitle"],
                body = it?.body ?: message.data["body"].orEmpty(),
                imageUrl = message.data["imageUrl"],
                link = message.data["originalLink"],
            )
        }
    }
}
