/*
 * Binds the betting repository interface to its implementation in the singleton component and
 * builds the API service from the shared factory against a fixed base URL.
 */
package betting

import api5.ApiServiceFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BettingModule {
    @Binds
    abstract fun bindBettingRepository(repository: KindredBettingRepository): BettingRepository

    companion object {
        @Provides
        fun provideBettingApi(apiFactory: ApiServiceFactory): BettingApi =
            apiFactory.createService("https://odds.betting.example/", BettingApi::class)
    }
}
