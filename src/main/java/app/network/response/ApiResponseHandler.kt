package app.network.response

import app.ticket.mapper.TixngoErrorMapper
import com.valraro.ajax.data.ticket.model.error.TixngoErrorResponseEntity
import com.valraro.ajax.domain.error.ApiException
import com.valraro.ajax.domain.error.ClientException
import com.valraro.ajax.domain.error.RedirectException
import com.valraro.ajax.domain.error.ServerException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * Handles HTTP response mapping logic for API responses.
 * Provides centralized HTTP status code handling and error response parsing.
 */
class ApiResponseHandler @Inject constructor(
    private val tixngoErrorResponseMapper: TixngoErrorMapper,
    private val json: Json
) {
    /**
     * Maps an HTTP response to a Result type based on status code.
     * Provides optional customizable behaviors for specific status codes.
     *
     * @param response The incoming API response from the network layer.
     * @param onRedirect Optional custom behavior for 3xx redirect status codes.
     * @param onClientError Optional custom behavior for 4xx client error status codes.
     * @param onServerError Optional custom behavior for 5xx server error status codes.
     * @param onOtherStatus Optional custom behavior for all other status codes.
     * @param onSuccessFallback Optional custom behavior replacing the default success logic (2xx and 304).
     * @return A Result type representing either success with data or failure with an exception.
     */
    private fun mapResponse(
        response: Response<*>,
        onRedirect: (() -> Result<Any?>)? = null,
        onClientError: (() -> Result<Any?>)? = null,
        onServerError: (() -> Result<Any?>)? = null,
        onOtherStatus: (() -> Result<Any?>)? = null,
        onSuccessFallback: (() -> Result<Any?>)? = null
    ): Result<Any?> {
        // The URL comes from the raw request once, so every failure below reports the request that
        // produced this response.
        val url = response.raw().request.url.toString()
        val statusCode = response.code()

        return when (statusCode) {
            in 200..299, HttpURLConnection.HTTP_NOT_MODIFIED -> {
                // A callback always returns a non-null Result, so when one is supplied it replaces
                // the default for its range entirely.
                onSuccessFallback?.invoke() ?: run {
                    // A null body, as Retrofit gives for 204, becomes an ApiException rather than
                    // a success holding null, even though 304 counts as success here.
                    response.body()?.let {
                        Result.success(it)
                    } ?: run {
                        Result.failure(
                            ApiException(
                                url,
                                response.code(),
                                "Http body is empty. HttpMessage: ${response.message()}"
                            )
                        )
                    }
                }
            }

            in 300..399 -> {
                // Only the status range picks the exception type, and the message is the HTTP
                // reason phrase.
                onRedirect?.invoke() ?: Result.failure(
                    RedirectException(
                        url,
                        response.code(),
                        response.message()
                    )
                )
            }

            in 400..499 -> {
                onClientError?.invoke() ?: Result.failure(
                    ClientException(
                        url,
                        response.code(),
                        response.message()
                    )
                )
            }

            in 500..599 -> {
                onServerError?.invoke() ?: Result.failure(
                    ServerException(
                        url,
                        response.code(),
                        response.message()
                    )
                )
            }
            
            else -> {
                // Reached for 1xx codes and anything outside 100..599.
                onOtherStatus?.invoke() ?: Result.failure(
                    ApiException(
                        url,
                        response.code(),
                        response.message()
                    )
                )
            }
        }
    }

    /**
     * Creates a successful empty result.
     */
    private fun emptyResult(): Result<Unit> = Result.success(Unit)

    /**
     * Handles response mapping with standard behavior.
     *
     * @param response The incoming API response from the network layer.
     * @return A Result representing either success with data or failure with an exception.
     */
    fun handleResponse(response: Response<*>): Result<Any?> {
        return mapResponse(
            response = response
        )
    }

    /**
     * Handles response mapping that returns an empty result for success status codes.
     *
     * @param response The incoming API response from the network layer.
     * @return A Result representing either success (with Unit) or failure with an exception.
     */
    fun handleResponseWithEmptyFallback(response: Response<*>): Result<Any?> {
        // Success statuses yield Unit without reading the body, so an empty 204 succeeds, but any
        // body that is present is discarded.
        return mapResponse(
            response = response,
            onSuccessFallback = { emptyResult() }
        )
    }

    /**
     * Returns the body of a successful [Response]; otherwise parses its error body
     * into a Tixngo error and returns it as a failure.
     *
     * @param response The incoming API response from the network layer.
     * @return A Result containing the body, or failure with the parsed Tixngo error or an exception.
     */
    fun parseErrorResponse(response: Response<*>): Result<Any?> {
        // isSuccessful covers only 200..299, so a 304 takes the error branch here, unlike in
        // mapResponse.
        return if (response.isSuccessful) {
            // A null body gives a plain Exception, not an ApiException, so callers cannot read a
            // URL or code from it.
            response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception(response.message()))
        } else {
            try {
                // The error body can be read only once, and a missing one becomes empty text that
                // fails to decode and lands in the catch.
                val responseString = response.errorBody()?.string() ?: ""
                val errorBody = json.decodeFromString(
                    TixngoErrorResponseEntity.serializer(),
                    responseString
                )
                Result.failure(tixngoErrorResponseMapper.toTixngoError(errorBody, response.code()))
            } catch (e: Exception) {
                // Any failure to decode or map falls back to a generic ApiException, and the
                // original cause is not kept.
                Result.failure(ApiException(response.raw().request.url.toString(), response.code(), response.message()))
            }
        }
    }
}
