package web.cookie

import ajax.TokenCookieSetter
import android.webkit.CookieManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object CookieModule {

    @Provides
    fun provideCookieManager(): CookieManager = CookieManager.getInstance()

    @Provides
    fun provideTokenCookieSetter(writer: CookieWriter): TokenCookieSetter = writer
}
