package app.session

import account.AccountDataSource

class ClearUserSession(
    private val repository: AccountDataSource,
    private val clearUserRelatedData: LogoutUser,
) {

    suspend fun run(): Result<Unit> {
        // If this throws, the session is never cleared.
        clearUserRelatedData.execute()
        return repository.clearSession()
    }
}
