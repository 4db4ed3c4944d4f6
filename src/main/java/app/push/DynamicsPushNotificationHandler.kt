package app.push

import android.content.Context
import app.logging.PushStrings
import app.messaging.MessageListener
import app.messaging.PushNotifier
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DynamicsPushNotificationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dynamicsNotificationMapper: DynamicsNotificationMapper,
    private val pushNotificationHandler: PushNotifier,
) : MessageListener {
    // Only messages that carry a tracking id are handled here
    override fun onMessageReceived(message: RemoteMessage) =
        message.data["trackingId"] != null

    /**
     * Shows a notification on the default channel (its id and name are resource strings); the
     * message's own title and text reach it inside the mapped payload.
     */
    override fun onMessageSent(message: RemoteMessage) {
        pushNotificationHandler.sendNotification(
            channelId = context.getString(PushStrings.defaultTitle),
            channelName = context.getString(PushStrings.defaultBody),
            notification = dynamicsNotificationMapper.mapToNotification(message),
        )
    }
}
