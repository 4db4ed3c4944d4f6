/*
 * Registers a Hilt provider in the singleton component that builds the voucher API client from the
 * injected service factory against a fixed base address.
 */
package api4

import api5.ApiServiceFactory
import voucher.VoucherApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiProvider {
    @Provides
    fun createApi(apiFactory: ApiServiceFactory): VoucherApi {
        val apiServiceUrl = "https://api.club.example/"
        return apiFactory.createService(apiServiceUrl, VoucherApi::class)
    }
}
