/*
 * Builds DynamicsApi through the shared service factory, bound to a fixed base URL.
 */
package app.dynamics.data

import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DynamicsModule {
    /**
     * Unscoped, so each injection asks the factory again.
     */
    @Provides
    fun provideDynamicsApi(apiFactory: ApiServiceFactory): DynamicsApi =
        apiFactory.createService(baseUrl = "https://api.club.example/", DynamicsApi::class)
}
