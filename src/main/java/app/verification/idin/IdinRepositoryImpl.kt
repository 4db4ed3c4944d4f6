/*
 * Implements IdinRepository over two injected APIs and turns each reply into a Result. Every
 * method follows the same path: it builds a request body, calls the API inside runCatching, and
 * returns a failure if that throws. Otherwise it hands the raw response to ApiResponseMapper and,
 * except for the transaction status, maps the success value with the matching mapper. No state is
 * kept between calls, and all collaborators arrive through the constructor.
 */
package app.verification.idin

import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlRequestBodyEntity
import com.valraro.ajax.data.verification.legacy.idin.model.MerchantRequestBodyEntity
import com.valraro.ajax.data.verification.legacy.idin.model.StatusRequestBodyEntity
import idin.IdinApi
import idin.IdinTransactionApi
import idindomain.BankUrl
import idindomain.Country
import idindomain.IdinRepository
import idindomain.Status
import idinmapper.IdinBankUrlMapper
import idinmapper.IdinCompleteMapper
import idinmapper.IdinCountriesMapper
import idinmapper.IdinStatusMapper
import app.payment.PaymentStatus
import response.ApiResponseMapper

class IdinRepositoryImpl(
    private val idinApi: IdinApi,
    private val idinTransactionApi: IdinTransactionApi,
    private val responseMapper: ApiResponseMapper,
    private val idinCountriesMapper: IdinCountriesMapper,
    private val idinBankUrlMapper: IdinBankUrlMapper,
    private val idinStatusMapper: IdinStatusMapper,
    private val idinCompleteMapper: IdinCompleteMapper
) : IdinRepository {
    override suspend fun getCountries(): Result<List<Country>> {
        // An exception from building the body or from the call becomes an early failure; the
        // non-local return leaves getCountries, not just the lambda.
        val response = kotlin.runCatching {
            val requestBody = MerchantRequestBodyEntity("YOUR_MERCHANT_ID")
            idinApi.getCountries(requestBody)
        }.getOrElse { exception ->
            return Result.failure(exception)
        }

        // mapResponse decides success or failure from the reply, and map runs the country mapper
        // only on success; an exception thrown by that mapper is rethrown, not wrapped.
        return responseMapper.mapResponse(response).map { response ->
            idinCountriesMapper.mapCountries(response)
        }
    }

    override suspend fun getTransactionStatus(
        paymentStatus: PaymentStatus,
        transactionId: String
    ): Result<String> {
        val response = kotlin.runCatching {
            // Mapping the payment status sits inside runCatching, so a mapper exception here also
            // yields a failure.
            val statusRequestBody = idinCompleteMapper.toStatusRequestBody(paymentStatus)
            idinTransactionApi.getTransactionStatus(statusRequestBody, transactionId)
        }.getOrElse { exception ->
            return Result.failure(exception)
        }

        // No further mapper is applied; the String value comes straight from mapResponse.
        return responseMapper.mapResponse(response)
    }

    override suspend fun getBankUrl(
        issuerId: String,
        bin: String,
        transactionId: String
    ): Result<BankUrl> {
        val response = kotlin.runCatching {
            // The constructor takes bin before issuerId, the reverse of this method's parameter
            // order.
            val bankUrlRequestBody = BankUrlRequestBodyEntity(bin, issuerId)
            idinTransactionApi.getBankUrl(bankUrlRequestBody, transactionId)
        }.getOrElse { exception ->
            return Result.failure(exception)
        }

        return responseMapper.mapResponse(response).map { response ->
            idinBankUrlMapper.mapBankUrl(response)
        }
    }

    override suspend fun getStatus(
        statusId: String,
        transactionId: String
    ): Result<Status> {
        val response = kotlin.runCatching {
            val statusRequestBody = StatusRequestBodyEntity(statusId)
            idinTransactionApi.getStatus(statusRequestBody, transactionId)
        }.getOrElse { exception ->
            return Result.failure(exception)
        }

        return responseMapper.mapResponse(response).map { status ->
            idinStatusMapper.mapStatus(status)
        }
    }

    companion object
}
