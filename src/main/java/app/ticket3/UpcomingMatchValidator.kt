/*
 * Builds a ticket overview from refreshed matches and decides whether to show the verification
 * popup. A refresh failure is passed straight through, while the campaign and profile lookups only
 * feed the popup flag.
 */
package app.ticket3

import app.ticket2.TicketOverview
import app.ticket2.Ticket
import app.drararex.usecase.CampaignFetcher
import profile.CaseStatus
import profile.usecase.ProfileStorageSyncUseCase
import datetime.AmsterdamClock
import javax.inject.Inject

class UpcomingMatchValidator @Inject constructor(
    private val getUpcomingMatchEvents: TicketRefresher,
    private val getBelreTra: CampaignFetcher,
    private val getUserVerificationState: ProfileStorageSyncUseCase,
    private val currentTimeProvider: AmsterdamClock
) {
    suspend fun getValidatedMatches(isWidgetCalledFromUI: Boolean): Result<TicketOverview> {
        val matches = getUpcomingMatchEvents.refreshTickets(isWidgetCalledFromUI).getOrElse { return Result.failure(it) }
        val belreTra = getBelreTra.fetch(forceRefresh = false).getOrNull()
        // If the campaign fetch fails or returns null, verification is treated as required.
        val isVerificationRequired = belreTra?.isTicketVerificationRequired ?: true
        val showWarningBanner = if (!isVerificationRequired) { false } else {
            val userCaseStatus = getUserVerificationState.syncProfileStorage(clearStorage = false).getOrNull()
            // Keeps only tickets starting strictly after today, so today's tickets do not count.
            val noPendingEvents = matches.flatMap { it.ticketsForMatch }.filter {
                    ticket -> ticket.startDate > currentTimeProvider.today
            }

            // A failed status sync gives null, which never equals NOT_VALIDATED, so no popup is
            // shown.
            hasPendingEvents(noPendingEvents) && userCaseStatus == CaseStatus.NOT_VALIDATED
        }
        return Result.success(TicketOverview(ticketMatchEvents = matches, showVerificationPopup = showWarningBanner))
    }

    private fun hasPendingEvents(tickets: List<Ticket>) = tickets.any {
        !it.isTransfereeResponsible
    }
}
