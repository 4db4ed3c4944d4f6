package app.address2

import api5.ApiServiceFactory
import app.address3.AddressApi

/**
 * Unlike the autocomplete API, this one passes a timeout of 30 to the factory. The unit is set by
 * ApiServiceFactory.
 */
object AddressApiProvider {
    /**
     * Creates an instance of [AddressApi] for making network requests to address data sources using the provided [ApiServiceFactory].
     *
     * @param apiFactory The factory used to create an instance of [AddressApi].
     * @return An instance of [AddressApi] for making network requests to address data.
     */
    fun createBaseApi(apiFactory: ApiServiceFactory): AddressApi =
        apiFactory.create("https://www.ditiseenbaseurlomdathetmoet.nl", AddressApi::class, timeout = 30)
}
