/*
 * Runs a pausable countdown on a background coroutine and reports elapsed time in fixed steps.
 * start launches a loop that wakes every interval but only counts while the state is RUNNING.
 * Because start leaves the state PAUSED, resume must be called before any time accrues. A new
 * start cancels the previous loop first.
 */
package app.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountdownTimer() {
    /**
     * On the Default dispatcher, so onTick and onFinished run off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var job: Job? = null
    private val state = MutableStateFlow(value = TimerState.PAUSED)

    /**
     * start a timer and do [onTick] every [intervalMillis] until [millisInFuture].
     */
    fun start(
        millisInFuture: Long,
        intervalMillis: Long,
        onTick: (elapsed: Long) -> Unit,
        onFinished: () -> Unit,
    ) {
        cancel()
        state.value = TimerState.PAUSED
        // Reports 0 immediately, before the first delay and regardless of pause state.
        onTick(0L)
        job = scope.launch() {
            var elapsed = 0L
            while (isActive && elapsed < millisInFuture) {
                // Wait a bit to rerun the loop.
                delay(intervalMillis)

                if (state.value == TimerState.RUNNING) {
                    // Time grows in whole intervals: with 1000 total and 300 interval, ticks
                    // report 300, 600, 900 and 1200, finishing past the target.
                    elapsed += intervalMillis

                    onTick(elapsed)

                    if (elapsed >= millisInFuture) {
                        onFinished()
                        cancel()
                        break
                    }
                }
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun pause() {
        state.value = TimerState.PAUSED
    }

    fun resume() {
        state.value = TimerState.RUNNING
    }

    private enum class TimerState {
        RUNNING, PAUSED
    }
}
