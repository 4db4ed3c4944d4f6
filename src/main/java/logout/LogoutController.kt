package logout

import O2.a_2
import androidx.lifecycle.n_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.launch
import yp.C_2
import yp.b
import yp.x_2

class LogoutController(
    private val localBroadcastManager: a_2,
    private val coroutineScope: n_2
) {
    private val mutableEvents: x_2<Boolean> = b()
    val events: C_2<Boolean> = mutableEvents
    /**
     * Lazy, so register() and unregister() always pass the same receiver instance, created on
     * first use.
     */
    private val receiver: BroadcastReceiver by lazy {
        createReceiver()
    }

    fun register() {
        localBroadcastManager.c(
            receiver,
            IntentFilter("ajax_logout_intent")
        )
    }

    fun unregister() {
        localBroadcastManager.e(receiver)
    }

    private fun createReceiver(): BroadcastReceiver {
        return LogoutReceiver(this)
    }

    private class LogoutReceiver(
        private val controller: LogoutController
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Work runs in the controller's scope. Exceptions are caught inside, so none escape
            // the launched coroutine.
            controller.coroutineScope.launch {
                try {
                    // A missing extra reads as false.
                    val isSuccess = intent.getBooleanExtra("ajax_logout_broadcast", false)
                    controller.mutableEvents.a(isSuccess)
                } catch (e: Exception) {
                    lr.a_2.c(e)
                }
            }
        }
    }
}
