/*
 * Returns a usable token by reading the current one through fetchProfile and asking
 * fetchAccountTickets whether it needs refreshing. Only then does it call refreshToken and hand
 * any new token to EvbeVelCookieSetter.
 */
package auth3

import account.AccountDataSource
import javax.inject.Inject

class MsalTokenRefresher @Inject constructor(
    private val msalAuthenticationRepository: AccountDataSource,
    private val onMsalTokenRefreshed: EvbeVelCookieSetter,
) {
    suspend fun refreshMsalToken(): Result<String> {
        val token = msalAuthenticationRepository.fetchProfile().getOrElse { return Result.failure(it) }

        // A failed check is treated as needing a refresh.
        val isRefreshNeeded = msalAuthenticationRepository.fetchAccountTickets(token).getOrElse { true }
        if (!isRefreshNeeded) return Result.success(token)

        // A failure returns early; a successful refresh is saved as the login cookie before the
        // new token is returned.
        return msalAuthenticationRepository.refreshToken()
            .onFailure { return Result.failure(it) }
            .onSuccess { newToken ->
                onMsalTokenRefreshed.saveLoginCookie(newToken)
                return Result.success(newToken)
            }
    }
}
