package idin

import com.valraro.ajax.data.verification.legacy.idin.model.IdinCountryEntity
import com.valraro.ajax.data.verification.legacy.idin.model.MerchantRequestBodyEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The iDIN directory of CM.com: the countries and the banks (issuers) of each.
 */
interface IdinApi {
    @POST("directory")
    suspend fun getCountries(@Body body: MerchantRequestBodyEntity): Response<List<IdinCountryEntity>>
}
