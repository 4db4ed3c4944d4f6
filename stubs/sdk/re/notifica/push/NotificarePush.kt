// Stand-in for the Notificare push module (see ../Notificare.kt): it keeps whether remote notifications are on.
package re.notifica.push

import android.content.Intent

object NotificarePush {
    var hasRemoteNotificationsEnabled: Boolean = false
        private set

    fun enableRemoteNotifications() {
        hasRemoteNotificationsEnabled = true
    }

    fun disableRemoteNotifications() {
        hasRemoteNotificationsEnabled = false
    }

    /**
     * The SDK consumes the intents of its own notification trampoline; any other intent is the app's.
     */
    fun handleTrampolineIntent(intent: Intent): Boolean =
        intent.action == "re.notifica.intent.action.RemoteMessageOpened"
}
