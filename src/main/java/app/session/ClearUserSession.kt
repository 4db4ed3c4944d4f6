/*
 * Runs LogoutUser's cleanup before clearing the account session; only the session step's Result is
 * returned.
 */
package app.session

import account.AccountDataSource
import javax.inject.Inject

class ClearUserSession @Inject constructor(
    private val repository: AccountDataSource,
    private val clearUserRelatedData: LogoutUser,
) {

    suspend fun run(): Result<Unit> {
        clearUserRelatedData.execute()
        return repository.clearSession()
    }
}
