package app.session

import account.SessionRepository

class ClearLocalSession(
    private val repository: SessionRepository,
) {

    suspend fun clear(): Result<Unit> {
        // Delegates to logout; its success or failure is returned unchanged.
        return repository.logout()
    }
}
