/*
 * Hilt module in the singleton component that builds RankingApi instances through
 * ApiServiceFactory against one fixed base URL.
 */
package app.api3

import ranking.RankingApi
import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiProvider {

    @Provides
    fun createApi(apiFactory: ApiServiceFactory): RankingApi {
        val baseUrl = "https://www.ditiseenbaseurlomdathetmoet.nl"

        return apiFactory.createService(baseUrl, RankingApi::class)
    }

}
