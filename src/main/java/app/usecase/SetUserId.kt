package app.usecase

import app.session2.SessionCallbacks

class SetUserId(
    private val repository: SessionCallbacks,
) {
    /**
     * The value goes to fetchToken() unchanged, with no trimming or empty check.
     */
    suspend fun invoke(value: String) = repository.fetchToken(value)
}
