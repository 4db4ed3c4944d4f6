package app.network

import api5.ApiServiceFactory
import statement.StatementApiLegacy
import verification.api.IdinApi

/**
 * Provide ApiService instances to the app.
 */
object ApiServiceProvider {

    private const val BASE_URL: String =  "https://club-api.example/"
    /**
     * Timeout in seconds, passed as timeoutInSeconds to both services below.
     */
    private const val timeOut: Int = 30

    /**
     * Factory method to get an instance of [IdinApi]
     */
    fun provideMainApi(apiFactory: ApiServiceFactory): IdinApi {

        // Both services use the same BASE_URL and timeout; only the interface class differs.
        return apiFactory.createService(
            BASE_URL,
            IdinApi::class,
            timeOut = timeOut
        )
    }

    /**
     * Factory method to get an instance of [StatementApiLegacy]
     */
    fun provideSecondaryApi(apiFactory: ApiServiceFactory): StatementApiLegacy {

        return apiFactory.createService(
            BASE_URL,
            StatementApiLegacy::class,
            timeOut = timeOut
        )
    }
}
