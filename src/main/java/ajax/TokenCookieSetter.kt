package ajax

import java.net.URL

/**
 * Writes the sign-in cookies into the web views' cookie store (implemented by web.cookie.CookieWriter).
 */
interface TokenCookieSetter {
    fun setTokenCookie(url: URL, token: String)

    fun setAppLoginHintCookie(shopUrl: URL, token: String)

    fun setRememberMeCookie(url: URL, token: String)
}
