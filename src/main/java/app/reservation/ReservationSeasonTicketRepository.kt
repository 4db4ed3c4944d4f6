/*
 * Loads a user's season-ticket reservations from the API, keeps the ids marked IN_RESERVATION,
 * syncs them into the local ticket store and turns each id into a file model. A failure in token
 * lookup, the API call or response handling returns early as Result.failure, so the store is
 * synced only after a successful response.
 */
package app.reservation

import model.FileModel
import ajax.file.factory.FileModelFactory
import reservation.api.ReservationApi
import app.auth.store.AuthTokenStore
import reservationdata.ReservationRepository
import app.network.response.ApiResponseHandler
import com.valraro.ajax.data.authentication.msal.error.NoLoginProviderException
import com.valraro.ajax.data.reservation.model.ReservationEntity
import javax.inject.Inject
import reservation2.TicketReservations

class ReservationSeasonTicketRepository @Inject constructor(
    private val api: ReservationApi,
    private val responseMapper: ApiResponseHandler,
    private val tokenDataService: AuthTokenStore,
    private val reservationSeasonTicketDataService: TicketReservations,
    private val reservedSeasonTicketMapper: FileModelFactory
) : ReservationRepository {

    companion object {

        private const val IN_RESERVATION = "IN_RESERVATION"
    }

    override suspend fun loadSeasonTickets(userId: String): Result<List<FileModel>> {
        // If the stored MSAL token, its login provider or the issuer id is null, no request is
        // made.
        val subjectIssuer = tokenDataService.loadMsalToken()?.loginProvider?.issuerId
            ?: return Result.failure(NoLoginProviderException())

        val apiResponse = runCatching { api.getSeasonTickets(userId, subjectIssuer) }
            .getOrElse { return Result.failure(it) }
        val reservations = responseMapper.handleResponse(apiResponse)
            .getOrElse { return Result.failure(it) } as List<ReservationEntity>
        // Only tickets still in reservation are synced and mapped
        val reservedSeasonTickets: List<String> = reservations
            .filter { it.fileState == IN_RESERVATION }
            .mapNotNull { it.fileId }
        // The sync runs outside runCatching and before mapping, so the store keeps the filtered
        // ids even if createFileModel throws and the result is a failure.
        reservationSeasonTicketDataService.syncReservedTickets(reservedSeasonTickets)
        return runCatching {
            reservedSeasonTickets
                .map { reservedSeasonTicketId ->
                    reservedSeasonTicketMapper.createFileModel(reservedSeasonTicketId)
                }
        }
    }

    override suspend fun removeReservations(fileIds: List<String>) {
        reservationSeasonTicketDataService.reserveTickets(fileIds)
    }

    /**
     * True when any given id is missing from the stored reserved ids; an empty list gives false.
     */
    override suspend fun hasMissingReservations(fileIds: List<String>): Boolean =
        !reservationSeasonTicketDataService.getReservedTickets().containsAll(fileIds)

}
