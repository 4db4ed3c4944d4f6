/*
 * Refreshes a token and stores it as a cookie for the given URL, returning the outcome as a
 * Result. The token is refreshed first and the URL is parsed second, so a malformed URL string
 * still triggers a refresh.
 */
package app.cookies2

import ajax.TokenCookieSetter
import auth3.MsalTokenRefresher
import java.net.URL

class MsalCookieSyncer(
    private val ajaxCookieManager: TokenCookieSetter,
    private val getMsalToken: MsalTokenRefresher,
) {
    suspend fun syncCookies(urlString: String): Result<Boolean> {
        val tokenResult = getMsalToken.refreshMsalToken()
        return tokenResult.fold(
            onSuccess = { token ->
                runCatching { URL(urlString) }
                    .fold(
                        onSuccess = { url ->
                            ajaxCookieManager.setTokenCookie(url, token)
                            Result.success(true)
                        },
                        onFailure = { Result.failure(it) }
                    )
            },
            onFailure = { Result.failure(it) },
        )
    }
}
