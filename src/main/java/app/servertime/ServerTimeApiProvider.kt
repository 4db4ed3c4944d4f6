/*
 * Hilt module in the singleton component. It builds the SerialApi client through ApiServiceFactory
 * against a fixed base URL and binds ServerTimeRepositoryImpl to the ServerTimeRepository
 * interface.
 */
package app.servertime

import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ServerTimeApiProvider {

    @Provides
    fun createServerTimeApi(apiFactory: ApiServiceFactory): SerialApi {
        return apiFactory.createService(
            baseUrl = "https://api.club.example/",
            kClass = SerialApi::class
        )
    }

    /**
     * Returns the injected implementation unchanged, so anything that asks for the interface gets
     * ServerTimeRepositoryImpl.
     */
    @Provides
    fun provideServerTimeRepository(repository: ServerTimeRepositoryImpl): ServerTimeRepository = repository

}
