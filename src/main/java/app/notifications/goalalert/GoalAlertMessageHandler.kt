package app.notifications.goalalert

import android.content.Context
import app.logging.StringResources
import app.messaging.MessageListener
import app.messaging.PushNotifier
import com.google.firebase.messaging.RemoteMessage

class GoalAlertMessageHandler(
    private val context: Context,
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
        // Title and body passed below are always the localized resource strings, whatever the
        // message itself carries.
        val pushPayload = goalAlertNotificationMapper.map(remoteMessage = message)

        pushNotificationHandler.sendNotification(
            title = context.getString(StringResources.goalAlertTitle),
            body = context.getString(StringResources.goalAlertBody),
            pushPayload = pushPayload
        )
    }

    companion object
}
