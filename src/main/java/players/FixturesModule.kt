/*
 * Binds FixturesRepository as the DataSource and builds FixturesApi through ApiServiceFactory.
 * Every call passes an absolute @Url, which Retrofit uses in place of this base URL.
 */
package players

import api5.ApiServiceFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FixturesModule {
    @Binds
    abstract fun bindFixturesRepository(repository: FixturesRepository): DataSource

    companion object {
        @Provides
        fun provideFixturesApi(apiFactory: ApiServiceFactory): FixturesApi =
            // Each call names its full URL from the config.
            apiFactory.createService("https://fixtures.club.example/", FixturesApi::class)
    }
}
