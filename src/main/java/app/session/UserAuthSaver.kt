package app.session

import account.AccountDataSource

class UserAuthSaver(
    private val repository: AccountDataSource,
) {

    /**
     * Returns the account update result as is; failures reach the caller.
     */
    suspend fun save(sCode: String, sContext: String): Result<Unit> {
        return repository.updateAccount(sCode, sContext)
    }
}
