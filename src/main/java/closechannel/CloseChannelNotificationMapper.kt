package closechannel

import com.garvizo.close.channel.sdk.CloseChannelNotification
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/**
 * Reads a Close chat message from an FCM message's data: `chat_id` (only Close messages carry it), `title`, `body`
 * and `badge` (the fan's unread Close messages). These keys are this project's choice (README).
 */
class CloseChannelNotificationMapper @Inject constructor() {

    fun map(remoteMessage: RemoteMessage): CloseChannelNotification? {
        val data = remoteMessage.data
        val chatId = data["chat_id"] ?: return null
        return CloseChannelNotification(
            chatId = chatId,
            title = data["title"].orEmpty(),
            body = data["body"].orEmpty(),
            badgeNumber = data["badge"]?.toLongOrNull(),
        )
    }
}
