/*
 * Has the same flow as MsalCookieSyncer but calls writeMsalCookies: refresh the token, parse the
 * URL, then write the cookies.
 */
package app.cookies2

import ajax.TokenCookieSetter
import auth3.MsalTokenRefresher
import java.net.URL

class TokenCookieWriter(
    private val ajaxCookieManager: TokenCookieSetter,
    private val getMsalToken: MsalTokenRefresher,
) {

    suspend fun writeCookies(urlString: String): Result<Boolean> {
        // A token failure or an unparsable URL comes back as that failure, and success is always
        // true.
        return getMsalToken.refreshMsalToken().fold(
            onSuccess = { token ->
                runCatching { URL(urlString) }.fold(
                    onSuccess = { url ->
                        ajaxCookieManager.writeMsalCookies(url, token)
                        Result.success(true)
                    },
                    onFailure = { Result.failure(it) },
                )
            },
            onFailure = { Result.failure(it) },
        )
    }
}
