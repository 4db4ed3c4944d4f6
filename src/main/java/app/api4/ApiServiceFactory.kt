package app.api4

object ApiServiceFactory {

    /**
     * The base URL is fixed here, so callers cannot choose the host.
     */
    fun createService(apiFactory: api5.ApiServiceFactory): ApiService {
        return apiFactory.createService("https://api.service.example", ApiService::class)
    }

}
