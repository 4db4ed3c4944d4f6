/*
 * Logs out through SessionRepository and hands its Result, success or failure, straight back to
 * the caller.
 */
package app.session

import account.SessionRepository
import auth2.AuthenticationResult
import javax.inject.Inject

class ClearLocalSession @Inject constructor(
    private val repository: SessionRepository,
) {

    suspend fun clear(): Result<AuthenticationResult> {
        return repository.logout()
    }
}
