package app.notifications.goalalert

import android.content.Context
import app.logging.StringResources
import app.messaging.MessageListener
import app.messaging.PushNotifier
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GoalAlertMessageHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val goalAlertNotificationMapper: GoalAlertNotificationMapper,
    private val pushNotificationHandler: PushNotifier
) : MessageListener {

    // Only pushes tagged as goal alerts are handled here
    override fun onMessageReceived(message: RemoteMessage): Boolean {
        // A missing pushservice key reads as null, so any message without this exact tag returns
        // false.
        return message.data["pushservice"] == "fcmgoalalert"
    }

    override fun onMessageSent(message: RemoteMessage) {
        // The channel's id and name are resource strings; the message's own title and body reach
        // the notification in the mapped payload.
        val pushPayload = goalAlertNotificationMapper.map(remoteMessage = message)

        pushNotificationHandler.sendNotification(
            channelId = context.getString(StringResources.goalAlertTitle),
            channelName = context.getString(StringResources.goalAlertBody),
            notification = pushPayload
        )
    }

    companion object
}
