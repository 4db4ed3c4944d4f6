/*
 * Hilt module that gives the singleton component the IdinApi and IdinTransactionApi services, each
 * built by ApiServiceFactory against its own base URL.
 */
package api

import idin.IdinApi
import idin.IdinTransactionApi
import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * Unscoped, so each injection calls the factory again.
     */
    @Provides
    fun idinApi(apiFactory: ApiServiceFactory): IdinApi {
        return apiFactory.createService("https://idin.cmtelecom.com/idin/v1.0/", IdinApi::class)
    }

    @Provides
    fun idinTransactionApi(apiFactory: ApiServiceFactory): IdinTransactionApi {
        return apiFactory.createService("https://api-gateway.example/", IdinTransactionApi::class)
    }
}
