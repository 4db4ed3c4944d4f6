/*
 * Posts verification requests: each request is mapped with its verification id to a post entity,
 * sent through the AjaxApi, and the response is passed to the response handler, which produces the
 * Result.
 */
package app.verification.mitek

import app.interceptor.AjaxApi
import app.network.response.ApiResponseHandler
import app.verification.IdinRepository
import app.verification2.MitekPostMapper
import verification3.VerificationRequest

class MitekVerificationRepository(
    private val mitekApi: AjaxApi,
    private val mitekPostMapper: MitekPostMapper,
    private val responseMapper: ApiResponseHandler
) : IdinRepository {

    /**
     * Only the API call sits in runCatching, so a throw from toPostEntity reaches the caller.
     */
    override suspend fun postVerification(
        verificationId: String,
        verificationRequest: VerificationRequest
    ): Result<Any?> =
        mitekPostMapper.toPostEntity(verificationRequest, verificationId)
            .runCatching { mitekApi.postVerification(this) }
            .fold(
                onSuccess = { response -> responseMapper.handleResponse(response) },
                onFailure = { failure -> Result.failure(failure) }
            )
}
