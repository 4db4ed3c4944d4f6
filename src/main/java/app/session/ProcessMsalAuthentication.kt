/*
 * Logs in through SessionRepository with the given LoginProvider and, on success, hands the result
 * to SetNotificareUser before returning it.
 */
package app.session

import account.SessionRepository
import app.auth.LoginProvider
import auth2.AuthenticationResult
import javax.inject.Inject

class ProcessMsalAuthentication @Inject constructor(
    private val msalAuthenticationRepository: SessionRepository,
    private val processAuthenticationResult: SetNotificareUser,
) {

    suspend fun authenticate(loginProvider: LoginProvider): Result<AuthenticationResult> {
        // The returns inside the inline onFailure and onSuccess blocks exit authenticate itself,
        // and the Result from setUser is ignored.
        return msalAuthenticationRepository.login(loginProvider)
            .onFailure { throwable ->
                return Result.failure(throwable)
            }
            .onSuccess { authenticationResult ->
                processAuthenticationResult.setUser(authenticationResult)
                return Result.success(authenticationResult)
            }
    }
}
