package voucher

import com.valraro.ajax.data.voucher.model.VoucherResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The fan's voucher list, asked with the fan's bearer sign-in token. The caller hands in the whole URL, so the
 * provider's base URL is only a placeholder.
 */
interface VoucherApi {
    @GET
    suspend fun getVouchers(@Url url: String, @Header("Authorization") token: String): Response<List<VoucherResponseEntity>>
}
