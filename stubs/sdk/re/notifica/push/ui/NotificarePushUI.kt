// Stand-in for the Notificare push UI module (see ../../Notificare.kt). The SDK shows a notification or runs an
// action in its own screens; this stand-in shows nothing and tells the lifecycle listeners what it presented.
package re.notifica.push.ui

import android.app.Activity
import android.net.Uri
import re.notifica.models.NotificareNotification

object NotificarePushUI {
    private val lifecycleListeners = mutableListOf<NotificationLifecycleListener>()

    fun addLifecycleListener(listener: NotificationLifecycleListener) {
        lifecycleListeners.add(listener)
    }

    fun removeLifecycleListener(listener: NotificationLifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun presentNotification(activity: Activity, notification: NotificareNotification) {
        lifecycleListeners.toList().forEach { it.onNotificationPresented(notification) }
    }

    /**
     * A custom action hands its target to the listeners; other actions count as executed.
     */
    fun presentAction(activity: Activity, notification: NotificareNotification, action: NotificareNotification.Action) {
        val target = action.target
        lifecycleListeners.toList().forEach {
            if (action.type == "re.notifica.action.Custom" && target != null) {
                it.onCustomActionReceived(notification, action, Uri.parse(target))
            } else {
                it.onActionExecuted(notification, action)
            }
        }
    }

    interface NotificationLifecycleListener {
        fun onNotificationPresented(notification: NotificareNotification) {}
        fun onActionExecuted(notification: NotificareNotification, action: NotificareNotification.Action) {}
        fun onActionFailedToExecute(
            notification: NotificareNotification,
            action: NotificareNotification.Action,
            error: Exception?,
        ) {}
        fun onCustomActionReceived(notification: NotificareNotification, action: NotificareNotification.Action, uri: Uri) {}
    }
}
