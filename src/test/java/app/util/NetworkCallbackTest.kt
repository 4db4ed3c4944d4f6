/*
 * Sets the shadow ConnectivityManager's default network inactive, registers a NetworkListener
 * through the Context extension and collects every NetworkEvent it receives. The test then calls
 * onAvailable on each callback registered on the shadow by hand. Finally it checks that
 * unregistering removes the callback from the shadow.
 */
package app.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import network.NetworkEvent
import network.NetworkListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.annotation.Config

/** Registering reports "no network" at once when offline and hands on later changes; unregistering stops them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkCallbackTest {
    @Test
    fun listenerHearsTheNetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        val events = mutableListOf<NetworkEvent>()
        val listener = NetworkListener { events += it }

        context.registerNetworkCallback(listener)
        // Checked right after the call, with no looper idling, so Unavailable is delivered during
        // registerNetworkCallback itself.
        assertEquals(listOf(NetworkEvent.Unavailable), events)
        // Calling the callbacks directly, with no idling, shows that the listener receives
        // Available on the calling thread.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertEquals(listOf(NetworkEvent.Unavailable, NetworkEvent.Available), events)

        context.unregisterNetworkCallback(listener)
        // The empty list shows that the platform callback itself was removed, not only the
        // listener.
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }
}
