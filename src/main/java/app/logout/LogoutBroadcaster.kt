package app.logout

import android.content.Intent
import broadcast.LocalBroadcastDispatcher
import callback.LogoutBroadcastSender

class LogoutBroadcaster(
    private val localBroadcastManager: LocalBroadcastDispatcher,
) : LogoutBroadcastSender {
    /**
     * Receivers must match this action and extra key exactly; the extra is always true.
     */
    override fun sendLogout() {
        localBroadcastManager.sendBroadcast(
            Intent("ajax_logout_intent").putExtra("ajax_logout_broadcast", true),
        )
    }
}
