package weldevex.repository

import api.DyApi
import api5.ApiServiceFactory
import app.repository.ItemRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dynamic Yield's Experience API (EU host; the code names no host, this is the project's choice) and its repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object WeldeVexModule {
    @Provides
    fun provideDyApi(apiFactory: ApiServiceFactory): DyApi =
        apiFactory.createService(baseUrl = "https://dy-api.eu/", DyApi::class)

    @Provides
    fun provideItemRepository(repository: WeldeVexRepository): ItemRepository = repository
}
