package app.push

import android.content.Context
import app.logging.PushStrings
import app.messaging.MessageListener
import app.messaging.PushNotifier
import com.google.firebase.messaging.RemoteMessage

class DynamicsPushNotificationHandler(
    private val context: Context,
    private val dynamicsNotificationMapper: DynamicsNotificationMapper,
    private val pushNotificationHandler: PushNotifier,
) : MessageListener {
    // Only messages that carry a tracking id are handled here
    override fun onMessageReceived(message: RemoteMessage) =
        message.data["trackingId"] != null

    /**
     * Shows a notification with the default title and body strings; the message's own title and
     * text reach it only inside the mapped payload.
     */
    override fun onMessageSent(message: RemoteMessage) {
        pushNotificationHandler.sendNotification(
            title = context.getString(PushStrings.defaultTitle),
            text = context.getString(PushStrings.defaultBody),
            payload = dynamicsNotificationMapper.mapToNotification(message),
        )
    }
}
