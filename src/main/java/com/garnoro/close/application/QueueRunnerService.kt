/*
 * Android service whose first start command takes the queue service from the channel graph and
 * launches a coroutine that runs the queue. When that coroutine invokes the callback, a
 * QueueTimerTask is scheduled every 3000 ms with no initial delay. The static running flag makes
 * later start commands return at once. The destroyed flag and the lock on the service instance
 * order the timer start against onDestroy.
 */
package com.garnoro.close.application

import di.ChannelGraphHolder
import tasks.QueueTimerTask
import service.QueueRunBlock
import service.QueueService
import logging.LogTags
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.garvizo.close.channel.sdk.CloseChannelController
import java.util.Timer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.launch

class QueueRunnerService : Service() {
    private lateinit var queueService: QueueService
    private var timerTask: QueueTimerTask? = null
    private var timer: Timer? = null
    private var destroyed = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (running) {
            return Service.START_STICKY
        }
        running = true
            CloseChannelController.getInstance(application)
            queueService = (CloseChannelController.graph as ChannelGraphHolder.Graph).queueServiceProvider.get()

        val startTimer: () -> Unit = {
            synchronized(this) {
                // This check runs under the same lock that onDestroy takes. If the timer is
                // created first, onDestroy then cancels it. If destroyed is already true, a late
                // callback creates no timer.
                if (!destroyed) {
                    timer = Timer()
                    val task = QueueTimerTask(this)
                    timerTask = task
                    timer?.schedule(task, 0, 3000)
                }
            }

            Unit
        }
        // Runs the queue in a coroutine; the timer starts through the success callback
        GlobalScope.launch(c0_2.a(), block = QueueRunBlock(queueService, startTimer, null))

        return Service.START_STICKY
    }

    override fun onDestroy() {
        running = false
        // Touches the logger before stopping the timer
        LogTags.minLevel
        synchronized(this) {
            destroyed = true
            timerTask?.cancel()
            timerTask = null
            timer?.cancel()
            timer = null
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        @Volatile
        var running = false
    }
}
