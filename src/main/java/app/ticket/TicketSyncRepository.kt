/*
 * Keeps tickets and the device token in step between a remote ticket API and local storage.
 * Network calls are wrapped in runCatching, so a thrown exception becomes a failed Result, and
 * each response goes through ApiResponseHandler. A sync fetches tickets from one day back, maps
 * them with the stored profile language, writes them to TicketDbService and returns them. Lookups
 * by event or ticket id read only from that database.
 */
package app.ticket

import app.auth2.TokenRepository
import app.net.interceptor.TicketApi
import app.network.response.ApiResponseHandler
import app.ticket.db.TicketDbService
import app.ticket.mapper.ProfilePutBodyMapper
import app.ticket.mapper.TicketsMapper
import app.ticket2.Ticket
import app.ticket2.TicketMatchEvent
import com.valraro.ajax.data.ticket.model.TicketTransferEntity
import com.valraro.ajax.data.ticket.model.TicketsResponseEntity
import com.valraro.ajax.domain.ticket.model.TixngoError
import datetime.AmsterdamClock
import datetime.DateFormatter
import domain.TicketsRepository
import profile.ProfileStorageRepository
import profile.Profile
import javax.inject.Inject

class TicketSyncRepository @Inject constructor(
    private val ticketApi: TicketApi,
    private val awsTokenRepository: TokenRepository,
    private val profileStorageRepository: ProfileStorageRepository,
    private val ticketStorageDataRepository: TicketRepository,
    private val ticketDBService: TicketDbService,
    private val responseMapper: ApiResponseHandler,
    private val ticketsMatchEventsMapper: TicketsMapper,
    private val tiXnGOPutProfileMapper: ProfilePutBodyMapper,
    private val currentTimeProvider: AmsterdamClock,
    private val dateFormatter: DateFormatter,
) : TicketsRepository {

    companion object {
        /**
         * XXX prints the zone offset, such as +01:00, or Z when the offset is zero.
         */
        private const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }

    // Clears the stored token when the server answers with a TixngoError.
    private suspend fun refreshAndFetch(token: String, newToken: String): Result<Unit> {
        val response = runCatching {
            ticketApi.updateDeviceToken(token, newToken)
        }.getOrElse { return Result.failure(it) }
        // Only the error from handleResponse is kept; the parsed body is ignored.
        val error = responseMapper.handleResponse(response).exceptionOrNull()
        if (error is TixngoError) awsTokenRepository.clearToken()
        // Any error in the response is reported to the caller as a failure.
        return if (error == null) Result.success(Unit) else Result.failure(error)
    }

    override suspend fun saveProfile(token: String, newToken: String, profile: Profile): Result<Unit> {
        val response = runCatching {
            ticketApi.updateProfile(token, tiXnGOPutProfileMapper.toProfilePutBody(profile))
        }.getOrElse { return Result.failure(it) }
        // map { } drops the parsed body, so the caller gets only success or the parsed error.
        val result = responseMapper.parseErrorResponse(response).map { }
        if (!result.isSuccess) return result
        val localDeviceTokenId = ticketStorageDataRepository.getTickets()
        // An empty newToken, or one equal to the locally stored value, skips the token request.
        // Repeated saves with the same token therefore send no extra call.
        if (newToken.isNotEmpty() && newToken != localDeviceTokenId) {
            // The new token is stored locally only after the server accepts it, and this
            // method's result reflects only the profile update.
            if (refreshAndFetch(token, newToken).isSuccess) ticketStorageDataRepository.updateTicket(newToken)
        }
        return result
    }

    override suspend fun loadStoredTickets(): Result<List<TicketMatchEvent>> = ticketDBService.getAllTickets()

    override suspend fun syncTickets(
        token: String,
        newToken: String
    ): Result<List<TicketMatchEvent>> {
        // The lookback of one day is taken from AmsterdamClock's zoned time before formatting.
        val yesterday = currentTimeProvider.zonedNow.minusDays(1)
        val fromDate = dateFormatter.format(yesterday, DATE_FORMAT_PATTERN)
        val response = runCatching {
            ticketApi.fetchTickets(token, fromDate)
        }.getOrElse {
            // fall back to the stored tickets when the request fails
            return loadStoredTickets()
        }
        // An error response is returned as a failure. Unlike a thrown request error, it does not
        // fall back to stored tickets.
        val data = responseMapper.parseErrorResponse(response)
            .getOrElse { return Result.failure(it) } as TicketsResponseEntity
        val competitions = runCatching {
            val language = profileStorageRepository.getLanguage()
            // An exception while reading the language or mapping becomes a failure, and nothing is
            // saved.
            ticketsMatchEventsMapper.mapToCompetitions(data, language, newToken)
        }.getOrElse { return Result.failure(it) }
        // Saving before returning means later reads through loadStoredTickets, getMatchEvent and
        // fetchTicket use the same ticketDBService this sync writes to.
        ticketDBService.saveTickets(competitions)
        return Result.success(competitions)
    }

    override suspend fun getMatchEvent(eventId: String): Result<TicketMatchEvent?> = ticketDBService.getTicketMatchEvent(eventId)

    override suspend fun fetchTicket(ticketId: String): Result<Ticket?> {
        // The tickets of every stored event are flattened and the first one with a matching id is
        // returned. No match gives success with null, and a database failure is passed on.
        val ticket = ticketDBService.getAllTickets()
            .getOrElse { return Result.failure(it) }
            .flatMap(TicketMatchEvent::ticketsForMatch)
            .find {
                it.id.equals(ticketId)
            }
        return Result.success(ticket)
    }

    override suspend fun transferTicket(token: String, ticketId: String): Result<Unit> {
        val response = runCatching {
            // This differs from transferTicketWithNote only in the second TicketTransferEntity
            // argument.
            ticketApi.approveTransfer(token, TicketTransferEntity(ticketId, ""))
        }.getOrElse { return Result.failure(it) }
        return responseMapper.handleResponse(response).map { }
    }

    override suspend fun transferTicketWithNote(token: String, ticketId: String, receiverEmail: String): Result<Unit> {
        val response = runCatching {
            // receiverEmail takes the place of the empty string that transferTicket passes.
            ticketApi.approveTransfer(token, TicketTransferEntity(ticketId, receiverEmail))
        }.getOrElse { return Result.failure(it) }
        return responseMapper.handleResponse(response).map { }
    }
}
