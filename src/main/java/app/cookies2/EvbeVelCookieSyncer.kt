/*
 * Sets a login hint cookie for a URL string, either on a URL the caller passes in or on one
 * resolved from the injected provider.
 */
package app.cookies2

import ajax.TokenCookieSetter
import torvatix.EvbeVelUrlProvider
import java.net.URL
import javax.inject.Inject

class EvbeVelCookieSyncer @Inject constructor(
    private val ajaxCookieManager: TokenCookieSetter,
    private val getEvbeVelUrl: EvbeVelUrlProvider,
) {
    suspend fun syncCookie(urlString: String, url: URL? = null) {
        if (url != null) {
            ajaxCookieManager.setAppLoginHintCookie(url, urlString)
        } else {
            // If resolving the URL fails, getOrNull yields null and no cookie is written, with no
            // error reported to the caller.
            getEvbeVelUrl.resolveEvbeVelUrl().getOrNull()?.let { result ->
                ajaxCookieManager.setAppLoginHintCookie(result, urlString)
            }
        }
    }
}
