/*
 * Hilt module for the singleton component that provides ApiService by asking the injected api5
 * factory to build it for a fixed base URL.
 */
package app.api4

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiServiceFactory {

    @Provides
    fun createService(apiFactory: api5.ApiServiceFactory): ApiService {
        return apiFactory.createService("https://api.service.example", ApiService::class)
    }

}
