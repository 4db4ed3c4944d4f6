/*
 * Passes the authentication result's email to the injected SetUserId; a null email skips that
 * call, and success is returned either way.
 */
package app.session

import app.usecase.SetUserId
import auth2.AuthenticationResult
import javax.inject.Inject

class SetNotificareUser @Inject constructor(
    private val setUserInNotificare: SetUserId,
) {

    suspend fun setUser(authenticationResult: AuthenticationResult): Result<Unit> {
        authenticationResult.email?.let { email ->
            setUserInNotificare(email)
        }
        return Result.success(Unit)
    }
}
