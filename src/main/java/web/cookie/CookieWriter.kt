package web.cookie

import android.webkit.CookieManager
import ajax.TokenCookieSetter
import app.util3.toOrigin
import java.net.URL
import javax.inject.Inject

/**
 * A class that writes cookies to the web browser.
 */
class CookieWriter @Inject constructor(
  private val cookieManager: CookieManager,
) : TokenCookieSetter {

  /**
   * Sets a new token cookie.
   */
  override fun setTokenCookie(url: URL, token: String) {
    // This cookie is scoped to the URL's path and, unlike the other two, is not marked secure.
    val cookieValue = CookieValueBuilder("token", token)
      .path(url.path)
      .build()
    // The cookie is stored for the origin of url; the path attribute limits which pages under it
    // receive it.
    cookieManager.setCookie(url.toOrigin(), cookieValue)
  }

  override fun setAppLoginHintCookie(shopUrl: URL, token: String) {
    val cookieValue = CookieValueBuilder("appLoginHint", token)
      .path(shopUrl.path)
      .secure()
      .build()
    cookieManager.setCookie(shopUrl.toOrigin(), cookieValue)
  }

  /**
   * Sets a secure `stx_rememberMe` cookie for the path of [url].
   */
  override fun setRememberMeCookie(url: URL, token: String) {
    val cookieValue = CookieValueBuilder("stx_rememberMe", token)
      .path(url.path)
      .secure()
      .rememberMe()
      .build()
    cookieManager.setCookie(url.toOrigin(), cookieValue)
  }

  companion object
}
