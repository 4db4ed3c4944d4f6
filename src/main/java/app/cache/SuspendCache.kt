/*
 * Stores any values under string keys for coroutine callers, who suspend rather than block while
 * another holds the lock.
 */
package app.cache

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

// All map access is serialized through the mutex
@Singleton
class SuspendCache @Inject constructor() {
    private val mutex = Mutex()
    private val map = HashMap<String, Any?>()

    /**
     * A missing key and a key stored with null both return null, so callers cannot tell them
     * apart.
     */
    suspend operator fun get(key: String): Any? = mutex.withLock {
        return@withLock map[key]
    }

    suspend operator fun set(key: String, value: Any?) = mutex.withLock {
        map[key] = value
    }

    suspend fun remove(key: String) {
        mutex.withLock {
            map.remove(key)
        }
    }
}
