package app.usecase

import app.session2.SessionCallbacks

class LoadSession(
    private val repository: SessionCallbacks,
) {
    /**
     * Suspends for as long as the repository's refresh() does.
     */
    suspend fun invoke() = repository.refresh()
}
