// Stand-in for the Notificare push SDK, which no package registry here serves. It holds only the members
// that the app calls and keeps the state they set up; it registers no device and talks to no server.
package re.notifica

import android.content.Context

object Notificare {
    var isConfigured: Boolean = false
        private set
    var isReady: Boolean = false
        private set
    var applicationContext: Context? = null
        private set

    fun configure(context: Context) {
        applicationContext = context.applicationContext
        isConfigured = true
    }

    fun launch() {
        isReady = isConfigured
    }

    fun device(): NotificareDeviceModule = NotificareDeviceModule

    const val INTENT_ACTION_NOTIFICATION_OPENED = "re.notifica.intent.action.NotificationOpened"
    const val INTENT_ACTION_ACTION_OPENED = "re.notifica.intent.action.ActionOpened"
    const val INTENT_EXTRA_NOTIFICATION = "re.notifica.intent.extra.Notification"
    const val INTENT_EXTRA_ACTION = "re.notifica.intent.extra.Action"
}
