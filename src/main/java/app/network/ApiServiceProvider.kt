package app.network

import api5.ApiServiceFactory
import app.interceptor.SubscriptionKeyInterceptor
import statement.StatementApiLegacy
import verification.api.IdinApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provide ApiService instances to the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiServiceProvider {

    private const val BASE_URL: String =  "https://club-api.example/"
    /**
     * Timeout in seconds, passed as timeOut to both services below.
     */
    private const val timeOut: Int = 30

    /**
     * Factory method to get an instance of [IdinApi]
     */
    @Provides
    fun provideMainApi(apiFactory: ApiServiceFactory, subscriptionKeyInterceptor: SubscriptionKeyInterceptor): IdinApi {

        // Both services use the same BASE_URL and timeout; only the interface class differs.
        return apiFactory.createService(
            BASE_URL,
            IdinApi::class,
            interceptors = listOf(subscriptionKeyInterceptor),
            timeOut = timeOut
        )
    }

    /**
     * Factory method to get an instance of [StatementApiLegacy]
     */
    @Provides
    fun provideSecondaryApi(apiFactory: ApiServiceFactory): StatementApiLegacy {

        return apiFactory.createService(
            BASE_URL,
            StatementApiLegacy::class,
            timeOut = timeOut
        )
    }
}
