/*
 * Refreshes an MSAL token, then trades it via TokenProvider for the returned token.
 */
package app.auth.token

import auth.TokenProvider
import auth3.MsalTokenRefresher
import javax.inject.Inject

class MsalAwsTokenFetcher @Inject constructor(private val repository: TokenProvider, private val getMsalToken: MsalTokenRefresher) {
    suspend fun fetchToken(): String {
        // A null result becomes an empty string, which is still passed to getAuthToken.
        val msalToken = getMsalToken.refreshMsalToken().getOrNull().orEmpty()
        val awsToken = repository.getAuthToken(msalToken).getOrNull().orEmpty()
        return awsToken
    }
}
