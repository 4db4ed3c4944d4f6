/*
 * Implements the legacy iDIN calls by wrapping each Retrofit call in runCatching, passing the
 * response through ApiResponseHandler and casting the body to the expected entity. Errors from the
 * call, the handler or the cast all end as a failed Result.
 */
package legacy

import app.network.response.ApiResponseHandler
import app.payments.Issuer
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlEntity
import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlRequestBodyEntity
import com.valraro.ajax.data.verification.legacy.idin.model.IdinCountryEntity
import com.valraro.ajax.data.verification.legacy.idin.model.MerchantRequestBodyEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusRequestBodyEntity
import idin.IdinApi
import idin.IdinTransactionApi
import javax.inject.Inject

/**
 * [IdinRepository2] over the legacy APIs, as the older app/verification/idin/IdinRepositoryImpl calls them (the
 * directory with the merchant token, the bank URL, the status and its completion with the user's id token).
 */
class LegacyIdinRepository @Inject constructor(
    private val idinApi: IdinApi,
    private val idinTransactionApi: IdinTransactionApi,
    private val responseMapper: ApiResponseHandler,
) : IdinRepository2 {
    /**
     * Sends the bank id and contact id; the answer's response field is the redirect URL and goes
     * through checkNotNull.
     */
    override suspend fun getLegacyRedirectUrl(contactId: String, bankId: String, idToken: String): Result<String> =
        runCatching { idinTransactionApi.getBankUrl(BankUrlRequestBodyEntity(bankId, contactId), idToken) }
            .mapCatching { (responseMapper.handleResponse(it).getOrThrow() as BankUrlEntity).response.checkNotNull() }

    /**
     * Flattens the issuers of every returned country into one list, so countries with 2 and 3
     * issuers give 5. A country with no issuer list adds none, and a missing issuer name becomes
     * empty.
     */
    override suspend fun checkVerification(): Result<List<Issuer>> =
        runCatching { idinApi.getCountries(MerchantRequestBodyEntity("YOUR_MERCHANT_ID")) }
            .mapCatching { response ->
                (responseMapper.handleResponse(response).getOrThrow() as List<*>)
                    .flatMap { (it as IdinCountryEntity).issuers.orEmpty() }
                    .map { Issuer(it.issuer_id.checkNotNull(), it.issuer_name.orEmpty()) }
            }

    override suspend fun fetchPaymentStatus(transactionId: String, idToken: String): Result<StatusEntity> =
        runCatching { idinTransactionApi.getStatus(StatusRequestBodyEntity(transactionId), idToken) }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() as StatusEntity }

    /**
     * Returns whatever the handler gives, without a cast, since this endpoint's body is a String.
     */
    override suspend fun savePaymentStatus(paymentStatus: StatusEntity, idToken: String): Result<Any?> =
        runCatching { idinTransactionApi.getTransactionStatus(paymentStatus, idToken) }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() }
}
