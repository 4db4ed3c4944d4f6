package ajax

import java.net.URL

/**
 * Writes the web views' login cookies (web/cookie/CookieWriter).
 */
interface TokenCookieSetter {
    fun setTokenCookie(url: URL, token: String)

    fun setAppLoginHintCookie(shopUrl: URL, token: String)

    fun setRememberMeCookie(url: URL, token: String)
}
