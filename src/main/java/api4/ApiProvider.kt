package api4

import api5.ApiServiceFactory
import voucher.VoucherApi

object ApiProvider {
    fun createApi(apiFactory: ApiServiceFactory): VoucherApi {
        // Every VoucherApi built through this provider uses this fixed base URL.
        val apiServiceUrl = "https://api.club.example/"
        return apiFactory.createService(apiServiceUrl, VoucherApi::class)
    }
}
