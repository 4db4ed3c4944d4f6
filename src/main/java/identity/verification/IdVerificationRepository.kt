/*
 * Implements the IdinRepository calls by sending requests to remote APIs and handing back Result
 * values. Every method takes the same path: it builds a request, makes the API call inside try,
 * and passes the raw response to responseMapper.handleResponse. Most methods then also pass it
 * through idRegistrationResponseMapper and a mapCatching step that casts it and maps it to a
 * domain type. idinTransactionCache is the only shared state: createTransaction clears it and
 * stores a merchant reference, and getTransactionStatus reads that reference, so a transaction
 * must be created before its status is requested.
 */
package identity.verification

import app.merchant.MerchantReferenceStore
import app.payments.StatementRequestBody
import app.payments.Issuer
import app.payments.TransactionStatus
import app.transaction.mapper.TransactionResultMapper
import app.util3.checkNotNull
import app.verification3.IdRegistrationResponseMapper
import app.verification3.VerificationStatusMapper
import com.valraro.ajax.data.verification.model.StatusResponseEntity
import com.valraro.ajax.data.verification.model.transaction.TransactionCreateRequestEntity
import com.valraro.ajax.data.verification.model.transaction.TransactionCreateResponseEntity
import com.valraro.ajax.data.verification.model.transaction.TransactionStatusRequestEntity
import identity.idin.IdinRepository
import verification.api.IdinApi
import verification.mapper.IssuersEntityMapper
import bf.MitekVerifyPostMapper
import statement.StatementApiLegacy
import verification.statement.StatementRequestMapper
import verification3.VerificationRequest
import app.network.response.ApiResponseHandler
import javax.inject.Inject

class IdVerificationRepository @Inject constructor(
    private val idRegistrationApi: IdinApi,
    private val idRegistrationResponseMapper: IdRegistrationResponseMapper,
    private val transactionCreateResponseEntityMapper: TransactionResultMapper,
    private val statusResponseEntityMapper: VerificationStatusMapper,
    private val statementApiLegacy: StatementApiLegacy,
    private val responseMapper: ApiResponseHandler,
    private val statementRequestBodyEntityMapper: StatementRequestMapper,
    private val issuersEntityMapper: IssuersEntityMapper,
    private val mitekVerifyPostEntityMapper: MitekVerifyPostMapper,
    private val idinTransactionCache: MerchantReferenceStore,
) : IdinRepository {

    override suspend fun getIssuers(): Result<List<Issuer>> {
        // Only failures of the API call itself are turned into a failed result here
        val apiCallResponse = try {
            idRegistrationApi.getIdinIssuers()
        } catch (throwable: Throwable) {
            // The return inside catch leaves the whole function, so the response handlers never
            // see a failed call.
            return Result.failure(throwable)
        }
        val handledContentResponse = responseMapper.handleResponse(apiCallResponse)
        val result = idRegistrationResponseMapper.mapIdRegistrationResponse(handledContentResponse)

        // Both the cast and the mapping run inside mapCatching, so a payload that is not a Map
        // becomes a failed Result instead of a thrown ClassCastException.
        return result.mapCatching { issuersEntityMapper.toIssuers(it as Map<*, *>) }
    }

    override suspend fun getTransactionStatus(
        rSaUrl: String, trxId: String
    ): Result<TransactionStatus> {
        val apiCallResponse = try {
            // The request entity is built inside the try block. Any exception thrown while
            // building it, including one from checkNotNull on the cached reference, becomes a
            // failed Result.
            val entity = TransactionStatusRequestEntity(
                transactionId = trxId,
                merchantReference = idinTransactionCache.merchantReference.checkNotNull(),
                contactId = rSaUrl
            )
            idRegistrationApi.getIdinTransactionStatus(rSaUrl, trxId, entity)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
        val handledContentResponse = responseMapper.handleResponse(apiCallResponse)
        val result =
            idRegistrationResponseMapper.mapIdRegistrationResponse(handledContentResponse)

        return result.mapCatching {
            statusResponseEntityMapper.mapStatusResponse(it as StatusResponseEntity)
        }
    }

    override suspend fun createTransaction(
        secureToken: String,
        password: String,
        productName: String,
        userLoginEmail: String
    ): Result<String> {
        // Clearing first means that if this creation fails, the status lookup finds no reference
        // rather than one left over from an earlier transaction.
        idinTransactionCache.clear()
        val apiCallResponse = try {
            idRegistrationApi.createIdinTransaction(
                secureToken,
                TransactionCreateRequestEntity(
                    password, userLoginEmail, productName, secureToken
                )
            )
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
        val handledContentResponse = responseMapper.handleResponse(apiCallResponse)
        val result =
            idRegistrationResponseMapper.mapIdRegistrationResponse(handledContentResponse)

        return result.mapCatching {
            val response = it as TransactionCreateResponseEntity

            // The reference is stored only when the response maps successfully. It is stored
            // before toResult runs, so it stays cached even if toResult then throws.
            idinTransactionCache.store(
                response.merchantReference.checkNotNull()
            )

            transactionCreateResponseEntityMapper.toResult(response)
        }
    }

    override suspend fun verifyDocument(
        verifyToken: String, verificationRequest: VerificationRequest
    ): Result<TransactionStatus> {
        // The entity is built outside the try block, so an exception from the mapper reaches the
        // caller instead of becoming a failed Result.
        val entity = mitekVerifyPostEntityMapper.toEntity(verifyToken, verificationRequest)
        val apiCallResponse = try {
            idRegistrationApi.verifyMitek(verifyToken, entity)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
        val handledContentResponse = responseMapper.handleResponse(apiCallResponse)
        val result =
            idRegistrationResponseMapper.mapIdRegistrationResponse(handledContentResponse)

        return result.mapCatching {
            statusResponseEntityMapper.mapStatusResponse(it as StatusResponseEntity)
        }
    }

    override suspend fun fetchStatementLegacy(
        savingsNetworkUrl: String,
        accessToken: StatementRequestBody
    ): Result<Any?> {
        // As in verifyDocument, mapping happens outside the try block, so mapper exceptions are
        // not wrapped.
        val entity = statementRequestBodyEntityMapper.toStatementRequest(accessToken)
        val apiCallResponse = try {
            statementApiLegacy.fetchStatement(savingsNetworkUrl, entity)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
        // The handled response is returned as is, with no registration mapping or typed
        // conversion, which is why the result type is Any?.
        return responseMapper.handleResponse(apiCallResponse)
    }

    override suspend fun fetchStatement(
        savingsNetworkUrl: String,
        accessToken: StatementRequestBody
    ): Result<Any?> {
        // This has the same steps as fetchStatementLegacy, but the request goes to
        // idRegistrationApi.getStatementCase instead of the legacy statement API.
        val entity = statementRequestBodyEntityMapper.toStatementRequest(accessToken)
        val apiCallResponse = try {
            idRegistrationApi.getStatementCase(savingsNetworkUrl, entity)
        } catch (throwable: Throwable) {
            return Result.failure(throwable)
        }
        // As in the legacy variant, the caller receives the untyped handled response.
        return responseMapper.handleResponse(apiCallResponse)
    }
}
