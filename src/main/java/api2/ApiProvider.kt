package api2

import api5.ApiServiceFactory
import msal.MsalApiService

object ApiProvider {
    /**
     * Every call made through the returned service resolves against this fixed base URL.
     */
    fun createApi(apiFactory: ApiServiceFactory): MsalApiService {
        return apiFactory.createService("https://placeholderurl.net/", MsalApiService::class)
    }
}
