/*
 * Reports logged in when refreshMsalToken succeeds, so a check can itself refresh the token and
 * sync the cookie.
 */
package auth3

import javax.inject.Inject

class MsalLoginChecker @Inject constructor(private val getMsalToken: MsalTokenRefresher) {
    suspend fun isMsalLoggedIn(): Boolean {
        return getMsalToken.refreshMsalToken().isSuccess
    }
}
