package api

import idin.IdinApi
import idin.IdinTransactionApi
import api5.ApiServiceFactory

/**
 * Each service is built against its own base URL, so the two APIs reach different hosts.
 */
object ApiModule {
    fun idinApi(apiFactory: ApiServiceFactory): IdinApi {
        return apiFactory.createService("https://idin.cmtelecom.com/idin/v1.0/", IdinApi::class)
    }

    fun idinTransactionApi(apiFactory: ApiServiceFactory): IdinTransactionApi {
        return apiFactory.createService("https://api-gateway.example/", IdinTransactionApi::class)
    }
}
