package app.lock

import javax.inject.Inject

class OwnedMutex @Inject constructor() {
    private var owner: Any? = null

    // Skips the action when the same owner has already completed it successfully.
    suspend fun <T> withLock(
        owner: Any?,
        action: suspend () -> Result<T>,
    ): Result<T>? {
        // Null means skipped; a failed action keeps the old owner, allowing retries.
        if (this.owner === owner) return null
        return action().onSuccess { this.owner = owner }
    }
}
