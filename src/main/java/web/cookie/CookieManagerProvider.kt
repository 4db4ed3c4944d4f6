package web.cookie

import ajax.TokenCookieSetter
import android.webkit.CookieManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides a `CookieManager` instance and initializes it to accept cookies.
 */
@Module
@InstallIn(SingletonComponent::class)
object CookieManagerProvider {

  /**
   * Gets the `CookieManager` instance and sets it to accept cookies.
   */
  @Provides
  fun getCookieManager(): CookieManager {
    val cookieManager = CookieManager.getInstance()
    // The instance is shared across the process, so acceptance is set again on every call.
    cookieManager.setAcceptCookie(true)
    return cookieManager
  }

  @Provides
  fun provideTokenCookieSetter(writer: CookieWriter): TokenCookieSetter = writer
}
