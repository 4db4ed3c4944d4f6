package app.lock

import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OwnedMutex @Inject constructor() {
    private var owner: Any? = null
    private val mutex = Mutex()

    // Skips the action when the same owner has already completed it successfully.
    suspend fun <T> withLock(
        owner: Any?,
        action: suspend () -> Result<T>,
    ): Result<T>? = mutex.withLock {
        // Null means skipped; a failed action keeps the old owner, allowing retries. A second
        // caller waits for the running action, so the same owner never runs it twice at once.
        if (this.owner === owner) null
        else action().onSuccess { this.owner = owner }
    }
}
