/*
 * Decides what a ticket's QR code should show. It uses the given ticket or fetches it by id, then
 * loads the profile, syncs the verification case status, fetches the config and reads the server
 * time, stopping at the first failure. Verification checks apply only when the config requires
 * them. Otherwise the state comes from comparing server time with the ticket's activation time.
 */
package app.ticket3

import app.drararex.usecase.CampaignFetcher
import app.ticket2.Ticket
import app.ticket2.TicketQrState
import app.ticket.cache.TicketServerTimeCache
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import javax.inject.Inject
import profile.CaseStatus
import profile.usecase.GetProfile
import profile.usecase.ProfileStorageSyncUseCase

class TicketStatusResolver @Inject constructor(
    private val getTicketById: TicketFetcher,
    private val getBelreTra: CampaignFetcher,
    private val getUserVerificationState: ProfileStorageSyncUseCase,
    private val getProfile: GetProfile,
    private val ticketServerTimeCache: TicketServerTimeCache
) {

    /**
     * The code is active from the activation instant onward. For example, activation at 12:00 with
     * server time 12:00 gives ACTIVE, and 11:59 gives INACTIVE.
     */
    private fun computeStatus(activationTime: ZonedDateTime, currentTime: ZonedDateTime): TicketQrState {
        return when {
            currentTime.isEqual(activationTime) || currentTime.isAfter(activationTime) ->
                TicketQrState.ACTIVE
            currentTime.isBefore(activationTime) ->
                TicketQrState.INACTIVE
            else ->
                TicketQrState.INACTIVE
        }
    }

    suspend fun resolveStatus(ticket: Ticket?, ticketId: String): Result<TicketQrState> {
        val resolvedTicket = ticket ?: getTicketById.fetchTicket(ticketId).getOrElse { return Result.failure(it) }

        // All four lookups run even when the ticket has no activation time, so a failure in any of
        // them fails the whole call.
        val profile = getProfile.fetchProfile(false).getOrElse { return Result.failure(it) }
        val caseStatus = getUserVerificationState.syncProfileStorage(true).getOrElse { return Result.failure(it) }
        val belreTra = getBelreTra.fetch(false).getOrElse { return Result.failure(it) }
        val verificationRequiredConfig = belreTra.isTicketVerificationRequired
        // Server time comes as epoch seconds and is read as a UTC date-time.
        val currentTime = ticketServerTimeCache.getServerTime().getOrElse { return Result.failure(it) }
            .let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneOffset.UTC) }
        // A missing ticket or activation time gives INACTIVE as a success.
        return resolvedTicket?.qrActivationTime?.let { activationTime ->
            val state =
                if (verificationRequiredConfig) {
                    when {
                        // Blacklisting is checked first and matters only for tickets that require
                        // verification.
                        profile.isBlacklisted && resolvedTicket!!.isVerificationRequired ->
                            TicketQrState.BLACKLISTED

                        (caseStatus == CaseStatus.CASE_CREATED ||
                        caseStatus == CaseStatus.NOT_VALIDATED ||
                        caseStatus == CaseStatus.INCOMPLETE ||
                        caseStatus == CaseStatus.IN_REVIEW) &&
                         resolvedTicket.isVerificationRequired ->
                            TicketQrState.NOT_VERIFIED

                        else ->
                            computeStatus(activationTime, currentTime)
                    }
                } else {
                    computeStatus(activationTime, currentTime)
                }
             Result.success(state)
        } ?: Result.success(TicketQrState.INACTIVE)
    }
}
