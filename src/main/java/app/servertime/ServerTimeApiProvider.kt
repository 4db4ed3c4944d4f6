package app.serverTime

import api5.ApiServiceFactory

object ServerTimeApiProvider {

    /**
     * The base URL is fixed here rather than taken from apiFactory's settings.
     */
    fun createServerTimeApi(apiFactory: ApiServiceFactory): SerialApi {
        return apiFactory.createService(
            apiUrl = "https://api.club.example/",
            apiInterface = SerialApi::class
        )
    }

}
