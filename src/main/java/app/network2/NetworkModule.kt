/*
 * Wires the home feature's network layer. HomeApi is built by ApiServiceFactory against a fixed
 * base URL, and HomeRepository requests get the HomeRepositoryImpl that Dagger resolves.
 */
package app.network2

import api5.ApiServiceFactory
import app.home.api.HomeApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import home2.HomeRepositoryImpl
import repository.HomeRepository

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    fun createApi(apiFactory: ApiServiceFactory):HomeApi {
        return apiFactory.createService(
            baseUrl = "https://eenurlvanwegedathetnodigis.nl",
            kClass = HomeApi::class
        )
    }

    /**
     * This binds the interface to the implementation.
     */
    @Provides
    fun provideHomeRepository(repository: HomeRepositoryImpl): HomeRepository = repository
}
