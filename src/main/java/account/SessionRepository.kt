package account

import app.auth.LoginProvider
import auth2.AuthenticationResult

/**
 * Suspending calls; each returns its result in a Result.
 */
interface SessionRepository {

    suspend fun login(provider: LoginProvider): Result<AuthenticationResult>

    suspend fun logout(): Result<AuthenticationResult>
}
