package app.api6

import api5.ApiServiceFactory
import app.registration5.RegistrationApi

object ApiClientProvider {
    /**
     * Each call creates a new service with timeout 60, in the factory's unit.
     */
    fun createApi(apiFactory: ApiServiceFactory): RegistrationApi = apiFactory.createService("https://api.example/", RegistrationApi::class, timeOut = 60)
}
