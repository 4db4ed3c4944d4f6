/*
 * Unregisters the view model's network callbacks from the context when the tickets screen's
 * disposable effect is disposed.
 */
package app.tickets

import androidx.compose.runtime.DisposableEffectResult
import app.util.unregisterNetworkCallback
import android.content.Context

class ReceiverDisposableEffect(private val context: Context, private val viewModel: TicketsViewModel) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterNetworkCallback(viewModel.callbacks)
    }
}
