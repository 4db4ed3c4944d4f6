/*
 * Keeps an in-memory list of resale match events from the loader and answers queries from it,
 * fetching on first use or after clearCache. Each public query either reuses cachedTickets or
 * calls fetchAndCacheResellTickets, which stores the list on success and logs any failure. A
 * failed fetch leaves the cache null, so the next query fetches again. Only loadResellTickets can
 * force a refetch while a list is already cached.
 */
package app.tickets3

import app.tickets2.AjaxTicketLoader
import app.tickets2.TicketFinder
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import logging.Logger
import resell.model.Applicable
import resell.model.ForSale
import resell.model.ResellMatchEvent
import resell.model.ResellTicket
import javax.inject.Inject

class ResellTicketCache @Inject constructor(
    private val getResellTickets: AjaxTicketLoader,
    private val getResellTicket: TicketFinder
) {
    /**
     * Null means not yet fetched or cleared; a successful fetch replaces it, even with an empty
     * list.
     */
    private var cachedTickets: List<ResellMatchEvent>? = null

    suspend fun loadResellTickets(forceRefresh: Boolean): Result<List<ResellMatchEvent>> {
        if (forceRefresh || cachedTickets == null) {
            // The onSuccess and onFailure blocks return from the whole function, so the forced
            // line below is reached only when a list was already cached.
            fetchAndCacheResellTickets()
                .onSuccess { ticketList ->
                    return success(filterAvailableTickets(ticketList))
                }
                .onFailure { error ->
                    return failure(error)
                }
        }

        return success(filterAvailableTickets(cachedTickets!!))
    }

    suspend fun searchResellTickets(resellTicketName: String): Result<List<String>> {
        if (cachedTickets == null) {
            fetchAndCacheResellTickets()
                .onSuccess { ticketList ->
                    return success(filterByEventName(resellTicketName, ticketList))
                }
                .onFailure { error ->
                    return failure(error)
                }
        }

        return success(filterByEventName(resellTicketName, cachedTickets!!))
    }

    suspend fun hasResellTickets(eventUrl: String): Result<Boolean> {
        return if (cachedTickets == null) {
            fetchAndCacheResellTickets()
                .map {
                    // map runs only on a successful fetch; a failure is passed on unchanged.
                    isSellableTicket(getResellTicket.findTicket(eventUrl, it))
                }
        } else {
            success(isSellableTicket(getResellTicket.findTicket(eventUrl, cachedTickets!!)))
        }
    }

    suspend fun findResellTicketsFor(eventUrl: String): Result<ResellTicket?> {
        return if (cachedTickets == null) {
            fetchAndCacheResellTickets().map {
                getResellTicket.findTicket(eventUrl, it)
            }
        } else {
            success(getResellTicket.findTicket(eventUrl, cachedTickets!!))
        }
    }

    private suspend fun fetchAndCacheResellTickets(): Result<List<ResellMatchEvent>> {
        return getResellTickets.loadAjaxTicket()
            .onSuccess { cachedTickets = it }
            .onFailure { error -> Logger.logError(error) }
    }

    private fun filterAvailableTickets(ticketList: List<ResellMatchEvent>): List<ResellMatchEvent> =
        ticketList.filter { it.forSaleTicketCount > 0 }

    /**
     * Keeps events whose matchEventId appears inside the given name, so a name "final-42" matches
     * an id "42", and returns the ids of their ForSale or Applicable tickets.
     */
    private fun filterByEventName(name: String, ticketList: List<ResellMatchEvent>): List<String> =
        ticketList
            .filter { event -> name.contains(event.matchEventId) }
            .flatMap { resellTicket -> resellTicket.resellTickets }
            .filter { it.resellTicketState is ForSale || it.resellTicketState is Applicable }
            .map { it.ticketId }

    fun clearCache() {
        cachedTickets = null
    }

    /**
     * A missing ticket counts as not sellable.
     */
    private fun isSellableTicket(resellTicket: ResellTicket?): Boolean {
        val state = resellTicket?.resellTicketState
        return resellTicket != null && (state is Applicable || state is ForSale)
    }
}
