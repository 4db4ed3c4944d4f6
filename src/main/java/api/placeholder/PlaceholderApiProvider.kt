/*
 * Hilt module installed in the singleton component that builds the PlaceholderApi service through
 * the injected ApiServiceFactory with a fixed base URL; being unscoped, each injection calls the
 * factory again.
 */
package api.placeholder

import raldalix.api.PlaceholderApi
import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PlaceholderApiProvider {

    @Provides
    fun createPlaceholderApi(apiFactory: ApiServiceFactory): PlaceholderApi {
      return apiFactory.createService(
            baseUrl = "https://www.ditiseenbaseurlomdathetmoet.nl",
            kClass = PlaceholderApi::class
        )
    }
}
