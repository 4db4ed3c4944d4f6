/*
 * Relays a notification count over the app-local broadcast bus and exposes the latest value
 * received as a StateFlow. broadcastCount sends an intent carrying the count. Between
 * registerReceiver and unregisterReceiver, a single lazily built receiver stores each count it
 * gets into the flow. Both calls use that same receiver instance, so they must be paired.
 */
package com.valraro.ajax.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class CloseNotificationBroadcast @Inject constructor(@ApplicationContext private val context: Context) {

    companion object

    /**
     * Holds null until the first broadcast arrives, so collectors can tell "nothing received yet"
     * apart from a count of zero.
     */
    private val countFlow = MutableStateFlow<Int?>(null)
    val count: StateFlow<Int?> = countFlow

    private val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    private val receiverLazy = lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // An intent without this extra yields 0, which is stored like any real count.
                    val data = intent.getIntExtra("notification_count", 0)
                    countFlow.update { data }
                } catch (e: java.lang.Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private val broadcastReceiver by receiverLazy

    fun registerReceiver() {
        localBroadcastManager.registerReceiver(broadcastReceiver, IntentFilter("notification_count_intent"))
    }

    fun unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    fun broadcastCount(count: Int) {
        val intent = Intent("notification_count_intent")

        intent.putExtra("notification_count", count)
        localBroadcastManager.sendBroadcast(intent)
    }
}
