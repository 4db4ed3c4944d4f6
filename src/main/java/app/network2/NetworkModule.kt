package app.network2

import api5.ApiServiceFactory
import app.home.api.HomeApi

object NetworkModule {

    /**
     * Builds HomeApi against a fixed base URL; changing hosts means editing this string.
     */
    fun createApi(apiFactory: ApiServiceFactory):HomeApi {
        return apiFactory.createService(
            baseUrl = "https://eenurlvanwegedathetnodigis.nl",
            kClass = HomeApi::class
        )
    }
}
