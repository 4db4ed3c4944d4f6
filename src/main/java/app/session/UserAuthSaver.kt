/*
 * Forwards the username and password to AccountDataSource.updateAccount and returns its Result
 * unchanged.
 */
package app.session

import account.AccountDataSource
import auth2.AuthenticationResult
import javax.inject.Inject

class UserAuthSaver @Inject constructor(
    private val repository: AccountDataSource,
) {

    suspend fun login(username: String, password: String): Result<AuthenticationResult> {
        return repository.updateAccount(username, password)
    }
}
