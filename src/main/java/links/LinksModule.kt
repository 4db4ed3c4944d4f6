/*
 * Binds UrlProvider to UrlWithSubProvider app-wide, so resolved links carry the signed-in fan's
 * sub parameter.
 */
package links

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LinksModule {

    @Provides
    fun provideUrlProvider(provider: UrlWithSubProvider): UrlProvider = provider
}
