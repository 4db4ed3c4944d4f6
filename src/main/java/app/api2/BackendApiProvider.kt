/*
 * Builds the BackendApi client from the given factory, using a fixed base URL.
 */
package app.api2

import backend.BackendApi
import api5.ApiServiceFactory

object BackendApiProvider {
    fun createApi(apiFactory: ApiServiceFactory): BackendApi {
        return apiFactory.createService("https://backend.example/v2/", BackendApi::class)
    }
}
