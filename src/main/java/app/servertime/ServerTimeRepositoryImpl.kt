package app.serverTime

import app.network.response.ApiResponseHandler
import app.servertime.ServerTimeRepository

class ServerTimeRepositoryImpl(
    private val serverTimeApi: SerialApi,
    private val responseMapper: ApiResponseHandler<Date, Date>
) : ServerTimeRepository {

    /**
     * Exceptions from the call become a failed Result; only successful responses reach
     * responseMapper.
     */
    override suspend fun servertime(): Result<Date> {
        val response = runCatching {
            serverTimeApi.fetchSer()
        }
        return response.fold(
            onSuccess = { responseMapper.handleResponse(it) },
            onFailure = { Result.failure(it) },
        )
    }
}
