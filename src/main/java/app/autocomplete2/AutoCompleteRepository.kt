package app.autocomplete2

import app.autocomplete.AutoCompleteModel
import app.autocomplete3.AutoCompleteMapper
import app.network.response.ApiResponseHandler
import com.valraro.ajax.data.autocomplete.model.AutoCompleteResultEntity
import javax.inject.Inject

/**
 * Requests autocomplete results from [AutoCompleteApi] and maps the response.
 */
class AutoCompleteRepository @Inject constructor(
    private val autoCompleteApi: AutoCompleteApi,
    private val responseMapper: ApiResponseHandler,
    private val autoCompleteEntityMapper: AutoCompleteMapper
) {
    /**
     * A failed network call or a failed mapping comes back as a failure result instead of
     * throwing. A failure from the response handler is passed on unchanged.
     */
    suspend fun requestToken(query: String, postcode: String): Result<List<AutoCompleteModel>> =
        runCatching { autoCompleteApi.requestToken(query = query, postcode = postcode) }
            .fold(
                onSuccess = { response ->
                    // Only the mapping step is guarded; the response handler's own result is passed on as is
                    responseMapper.handleResponse(response).mapCatching { autoCompleteEntityMapper.toAddresses(it as AutoCompleteResultEntity) }
                },
                onFailure = { Result.failure(it) }
            )

}
