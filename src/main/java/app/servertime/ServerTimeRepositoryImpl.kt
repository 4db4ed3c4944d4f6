/*
 * Calls SerialApi for the server time, passes the response through ApiResponseHandler and exposes
 * the handled value as a Result of Long.
 */
package app.servertime

import app.network.response.ApiResponseHandler
import javax.inject.Inject

class ServerTimeRepositoryImpl @Inject constructor(
    private val serverTimeApi: SerialApi,
    private val responseMapper: ApiResponseHandler
) : ServerTimeRepository {

    /**
     * An exception from the API call becomes a failure Result. A handled value that is not a Long
     * also fails, because mapCatching catches the cast exception.
     */
    override suspend fun getServerTime(): Result<Long> {
        val response = runCatching {
            serverTimeApi.fetchSer()
        }
        return response.fold(
            onSuccess = { responseMapper.handleResponse(it).mapCatching { seconds -> seconds as Long } },
            onFailure = { Result.failure(it) },
        )
    }
}
