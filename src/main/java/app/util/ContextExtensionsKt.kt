package app.util

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import network.NetworkEvent
import network.NetworkListener

/**
 * Find the [Activity] a [Context] is attached to.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Start listening to network changes (check if user is connected to a network or not).
 */
fun Context.registerNetworkCallback(onNetwork: NetworkListener) {
    // Does nothing if the connectivity service is unavailable.
    ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.let { connectivityManager ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up track the system default network.
            connectivityManager.registerDefaultNetworkCallback(onNetwork.networkCallback)
        } else {
            // Older versions track any network that has internet capability.
            val networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, onNetwork.networkCallback)
        }

        // No callback reports the absence of a network at registration, so the offline state is
        // sent here once.
        if (connectivityManager.activeNetwork == null) {
            onNetwork.onNoNetwork(NetworkEvent.Unavailable)
        }
    }
}

/**
 * Stop listening to network changes (check if user is connected to a network or not).
 */
fun Context.unregisterNetworkCallback(onNetwork: NetworkListener) {
    // The same callback instance that was registered must be passed for removal to work.
    ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.unregisterNetworkCallback(
        onNetwork.networkCallback
    )
}
