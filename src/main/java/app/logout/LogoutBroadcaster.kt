/*
 * Announces a logout by sending a local broadcast whose intent carries a boolean extra set to
 * true.
 */
package app.logout

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject
import logout.LogoutBroadcastSender

class LogoutBroadcaster @Inject constructor(
    private val localBroadcastManager: LocalBroadcastManager,
) : LogoutBroadcastSender {
    override fun sendLogout() {
        // Receivers must register for this exact action string; LocalBroadcastManager delivers
        // only within this app's process.
        localBroadcastManager.sendBroadcast(
            Intent("ajax_logout_intent").putExtra("ajax_logout_broadcast", true),
        )
    }
}
