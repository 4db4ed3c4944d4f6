package app.autocomplete2

import app.autocomplete.AuthApi
import app.autocomplete3.AutoCompleteMapper
import app.network.response.ApiResponseHandler

/**
 * Requests autocomplete results from [AutoCompleteApi] and maps the response.
 */
class AutoCompleteRepository(
    private val autoCompleteApi: AutoCompleteApi,
    private val responseMapper: ApiResponseHandler,
    private val autoCompleteEntityMapper: AutoCompleteMapper
): AuthApi {
    /**
     * A failed network call or a failed mapping comes back as a failure result instead of
     * throwing. A failure from the response handler is passed on unchanged.
     */
    override suspend fun requestToken(query: String, postcode: String): Result<List<Address>> =
        runCatching { autoCompleteApi.requestToken(query = query, postcode = postcode) }
            .fold(
                onSuccess = { response ->
                    // Only the mapping step is guarded; the response handler's own result is passed on as is
                    responseMapper.handleResponse(response).mapCatching(autoCompleteEntityMapper::toAddresses)
                },
                onFailure = { Result.failure(it) }
            )

}
