package account

import auth2.AuthenticationResult

/**
 * All methods are suspending; each returns its result type in a Result.
 */
interface AccountDataSource {

    suspend fun fetchProfile(): Result<String>

    suspend fun updateAccount(
        username: String,
        password: String,
    ): Result<AuthenticationResult>

    suspend fun refreshToken(): Result<String>

    suspend fun clearSession(): Result<Unit>

    suspend fun fetchAccount(token: String): Result<String?>

    suspend fun fetchAccountTickets(token: String): Result<Boolean>
}
