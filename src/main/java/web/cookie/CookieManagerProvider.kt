package web.cookie

import android.webkit.CookieManager

/**
 * Provides a `CookieManager` instance and initializes it to accept cookies.
 */
object CookieManagerProvider {

  /**
   * Gets the `CookieManager` instance and sets it to accept cookies.
   */
  fun getCookieManager(): CookieManager {
    val cookieManager = CookieManager.getInstance()
    // The instance is shared across the process, so acceptance is set again on every call.
    cookieManager.setAcceptCookie(true)
    return cookieManager
  }
}
