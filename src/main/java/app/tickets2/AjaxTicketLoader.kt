/*
 * Loads offered resell tickets only after a fetch result and a bearer token are both obtained,
 * returning the first failure unchanged.
 */
package app.tickets2

import app.drararex.usecase.CampaignFetcher
import auth3.BearerTokenProvider
import domain.resell.ResellTicketService
import resell.model.ResellMatchEvent
import javax.inject.Inject

class AjaxTicketLoader @Inject constructor(
    private val repository: ResellTicketService,
    private val getBelreTra: CampaignFetcher,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
)
{
    suspend fun loadAjaxTicket(): Result<List<ResellMatchEvent>>
    {
        val ajax = getBelreTra.fetch(false).getOrElse { return Result.failure(it) }
        // Disabled resell is a success with an empty list, so no token is requested and
        // loadOfferedTickets never runs.
        if(!ajax.isTicketResellEnabled)
        {
            return Result.success(emptyList())
        }

        val token = getMsalTokenWithBearerPrefix.getBearerToken().getOrElse { return Result.failure(it) }
        return repository.loadOfferedTickets(token)
    }
}
