/*
 * Emits Unit after initialDelay and then every period milliseconds until the collector cancels.
 */
package app.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun tickerFlow(period: Long, initialDelay: Long = 0): Flow<Unit> = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}
