/*
 * Android service whose first start command takes the socket service from the channel graph,
 * schedules a BackgroundTimerTask every 1000 ms with no initial delay, and starts the socket
 * service. The static running flag makes later start commands return at once. onDestroy clears
 * that flag, cancels the task and timer, and disconnects the socket client when the socket service
 * was assigned.
 */
package com.garnoro.close.application

import di.ChannelGraphHolder
import tasks.BackgroundTimerTask
import service.SocketService
import logging.LogTags
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.garvizo.close.channel.sdk.CloseChannelController
import java.util.Timer

class BackgroundService : Service() {
    private lateinit var socketService: SocketService
    private var timerTask: BackgroundTimerTask? = null
    private var timer: Timer? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A repeated start command returns here, so no second timer is created and the socket
        // service is not started again.
        if (running) {
            return Service.START_STICKY
        }
        running = true
            CloseChannelController.getInstance(application)
            socketService = (CloseChannelController.graph as ChannelGraphHolder.Graph).socketServiceProvider.get()
            timer = Timer()
            val task = BackgroundTimerTask(this)
            timerTask = task
            timer?.schedule(task, 0, 1000)
            socketService.start(this)


        return Service.START_STICKY
    }

    override fun onDestroy() {
        running = false
        // Touches the logger before stopping the timer
        LogTags.minLevel
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
        // socketService is lateinit, so this check prevents an exception when onDestroy runs
        // before any start command has assigned it.
        if (::socketService.isInitialized) {
            socketService.client?.disconnect()
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        @Volatile
        var running = false
    }
}
