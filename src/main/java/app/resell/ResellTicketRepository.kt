/*
 * Carries out ticket resale for a customer against OfferedTicketApi: listing offered tickets,
 * posting an offer and cancelling one. Each operation first reads the issuer id from the stored
 * MSAL token's login provider, so a login must have saved a token beforehand. API calls run inside
 * runCatching and responses pass through ApiResponseHandler, and the first failure at any step
 * returns early as Result.failure. Offers are mapped to ResellMatchEvent using the profile's
 * language, and a cancel reply is checked for an error status.
 */
package app.resell

import app.auth.store.AuthTokenStore
import app.common.normalized
import app.network.response.ApiResponseHandler
import app.resell.api.OfferedTicketApi
import be.ResellTicketsMapper
import be.TicketPostCancelResellBodyMapper
import be.TicketPostResellBodyMapper
import com.valraro.ajax.data.authentication.msal.error.NoLoginProviderException
import com.valraro.ajax.data.resell.error.ResellTicketCancelledException
import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellResultEntity
import com.valraro.ajax.data.resell.model.offer.ResellTicketsEntity
import resell.model.ResellMatchEvent
import profile.ProfileStorageRepository
import domain.resell.ResellTicketService
import javax.inject.Inject

class ResellTicketRepository @Inject constructor(
    private val offeredTicketApi: OfferedTicketApi,
    private val responseMapper: ApiResponseHandler,
    private val tokenDataService: AuthTokenStore,
    private val ticketPostResellMapper: TicketPostResellBodyMapper,
    private val ticketCancelResellMapper: TicketPostCancelResellBodyMapper,
    private val resellTicketsMapper: ResellTicketsMapper,
    private val profileStorageRepository: ProfileStorageRepository,
): ResellTicketService {

    /**
     * A status that normalizes to "error" becomes a ResellTicketCancelledException carrying the
     * entry's message; any other status counts as success.
     */
    private fun checkCancelResult(result: TicketPostCancelResellResultEntity?): Result<Unit> {
        val status = result?.normalized()?.status
        return when (status.normalized()) {
            RESULT_STATUS_KEY_ERROR -> Result.failure(
                ResellTicketCancelledException(result?.message)
            )
            else -> Result.success(Unit)
        }
    }

    /**
     * The issuer comes from the token persisted at login; when this is null, every public
     * operation returns NoLoginProviderException before making any network call.
     */
    private fun getIssuerId(): String? = tokenDataService.loadMsalToken()?.loginProvider?.issuerId

    override suspend fun loadOfferedTickets(customerId: String): Result<List<ResellMatchEvent>> {
        val issuerId = getIssuerId() ?: return Result.failure(NoLoginProviderException())
        // Exceptions thrown by the API call are caught here and returned as a failure instead of
        // propagating.
        val response = runCatching {
            offeredTicketApi.getOfferedTickets(customerId = customerId, issuerId = issuerId)
        }.getOrElse { return Result.failure(it) }
        val offers = responseMapper.handleResponse(response)
            .getOrElse { return Result.failure(it) }
        // Mapping also runs inside runCatching, so an exception from the mapper or from the
        // language lookup is returned as a failure too.
        return runCatching {
            resellTicketsMapper.mapOffers(
                list = offers as List<ResellTicketsEntity?>?,
                languagePreference = profileStorageRepository.getLanguage()
            )
        }
    }


    override suspend fun postResellTicket(
        customerId: String,
        eventId: String,
        price: Long
    ): Result<Unit> {
        val issuerId = getIssuerId() ?: return Result.failure(NoLoginProviderException())
        val response = runCatching {
            offeredTicketApi.postOffer(
                customerId = customerId, issuerId = issuerId,
                body = ticketPostResellMapper.toBodyEntity(ticketId = eventId, expectedPrice = price)
            )
        }.getOrElse { return Result.failure(it) }
        // The body of a successful post response is discarded; only the handler's success or
        // failure matters.
        responseMapper.handleResponse(response)
            .onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }

    override suspend fun cancelResellTicket(
        customerId: String,
        ticketId: String
    ): Result<Unit> {
        val issuerId = getIssuerId() ?: return Result.failure(NoLoginProviderException())
        val response = runCatching {
            offeredTicketApi.cancelOffer(
                customerId = customerId,
                issuerId = issuerId,
                body = ticketCancelResellMapper.toBodyEntity(ticketId = ticketId)
            )
        }.getOrElse { return Result.failure(it) }
        val results = responseMapper.handleResponse(response)
            .getOrElse { return Result.failure(it) }
        // Only the first entry of the reply is checked; an empty list gives null, which is passed
        // on to checkCancelResult.
        return checkCancelResult((results as List<TicketPostCancelResellResultEntity?>).firstOrNull())
    }

    private companion object {
        const val RESULT_STATUS_KEY_ERROR = "error"
    }
}
