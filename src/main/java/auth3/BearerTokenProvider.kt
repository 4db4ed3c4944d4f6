/*
 * Turns a refreshed MSAL token into a "Bearer <token>" string and passes failures through
 * unchanged.
 */
package auth3

import javax.inject.Inject

class BearerTokenProvider @Inject constructor(private val getMsalToken: MsalTokenRefresher) {
    suspend fun getBearerToken(): Result<String> {
        return getMsalToken.refreshMsalToken().map { "Bearer $it" }
    }
}
