package network

import android.net.ConnectivityManager
import android.net.Network

/**
 * A change of the device's network.
 */
sealed interface NetworkEvent {
    data object Available : NetworkEvent
    data object Unavailable : NetworkEvent
}

/**
 * Hands the device's network changes to [onEvent]: [networkCallback] is what
 * registerNetworkCallback registers, and [onNoNetwork] tells of no network at registration.
 */
open class NetworkListener(private val onEvent: (NetworkEvent) -> Unit) {
    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = onEvent(NetworkEvent.Available)

        override fun onLost(network: Network) = onEvent(NetworkEvent.Unavailable)
    }

    fun onNoNetwork(event: NetworkEvent) = onEvent(event)
}
