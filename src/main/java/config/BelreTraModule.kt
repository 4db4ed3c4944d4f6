/*
 * Gives Hilt the config server's Retrofit service and makes BelreTraRepository the binding for
 * ResultCallback.
 */
package config

import api5.ApiServiceFactory
import callback.ResultCallback
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object BelreTraModule {

    @Provides
    fun provideBelreTraApi(apiFactory: ApiServiceFactory): BelreTraApi =
        apiFactory.createService(baseUrl = "https://api.club.example/", kClass = BelreTraApi::class)

    /**
     * Returns the same singleton repository, so every ResultCallback user shares its cached
     * config.
     */
    @Provides
    fun provideConfigRepository(repository: BelreTraRepository): ResultCallback = repository
}
