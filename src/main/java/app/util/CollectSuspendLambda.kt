package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Creates a coroutine block that collects every value of [flow] with [action].
 */
fun <T> collectSuspendLambda(
    flow: Flow<T>,
    action: suspend (value: T) -> Unit
): suspend CoroutineScope.() -> Unit = {
    flow.collect { action(it) }
}
