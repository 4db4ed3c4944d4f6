/*
 * Turns local logout broadcasts into a coroutine flow: register attaches a receiver for the logout
 * action, each broadcast's boolean extra is emitted on events from the lifecycle scope, and
 * unregister detaches that same receiver.
 */
package logout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class LogoutController @Inject constructor(
    private val localBroadcastManager: LocalBroadcastManager,
    private val coroutineScope: LifecycleCoroutineScope
) {
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collector is lost.
     */
    private val mutableEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val events: SharedFlow<Boolean> = mutableEvents
    /**
     * Lazy, so register and unregister always act on one shared receiver instance.
     */
    private val receiver: BroadcastReceiver by lazy {
        createReceiver()
    }

    fun register() {
        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter("ajax_logout_intent")
        )
    }

    fun unregister() {
        localBroadcastManager.unregisterReceiver(receiver)
    }

    private fun createReceiver(): BroadcastReceiver {
        return LogoutReceiver(this)
    }

    private class LogoutReceiver(
        private val controller: LogoutController
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Emitting in a coroutine keeps onReceive from suspending; once the lifecycle ends,
            // new launches no longer run.
            controller.coroutineScope.launch {
                try {
                    // An intent without the extra reads as false.
                    val isSuccess = intent.getBooleanExtra("ajax_logout_broadcast", false)
                    controller.mutableEvents.emit(isSuccess)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }
}
