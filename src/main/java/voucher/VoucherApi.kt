package voucher

import com.valraro.ajax.data.voucher.model.VoucherResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The voucher list. The caller hands in the whole URL, so the provider's base URL is only a placeholder.
 */
interface VoucherApi {
    @GET
    suspend fun getVouchers(@Url url: String): Response<List<VoucherResponseEntity>>
}
