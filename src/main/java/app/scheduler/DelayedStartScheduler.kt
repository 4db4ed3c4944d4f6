package app.scheduler

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import app.work.RunnableScheduler
import java.util.concurrent.TimeUnit

/**
 * Stops the work of a scheduled token once [intervalMillis] has passed,
 * unless [cancel] is called for that token first.
 */
class DelayedStartScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val intervalMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    private fun launchToken(token: StartStopToken) {
        // 3 is the stop reason handed to the launcher
        launcher.stopWork(token, 3)
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launchToken(token)
        }
        // The runnable is stored before it is posted, so a cancel that follows schedule always
        // finds it. Scheduling the same token again replaces its entry, and cancel then withdraws
        // only the newest runnable.
        synchronized(lock) {
            pendingRunnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(intervalMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        // Only the map removal is locked; cancelling an unknown or already cancelled token does
        // nothing.
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }
}
