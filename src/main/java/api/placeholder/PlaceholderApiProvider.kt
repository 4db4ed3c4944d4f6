package api.placeholder

import api.placeholder.service.PlaceholderApi
import api5.ApiServiceFactory

object PlaceholderApiProvider {

    /**
     * Holds no instance; every call goes back to the factory with this base URL.
     */
    fun createPlaceholderApi(apiFactory: ApiServiceFactory): PlaceholderApi {
      return apiFactory.createService(
            baseUrl = "https://www.ditiseenbaseurlomdathetmoet.nl",
            kClass = PlaceholderApi::class
        )
    }
}
