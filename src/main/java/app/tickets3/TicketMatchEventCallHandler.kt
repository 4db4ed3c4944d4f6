package app.tickets3

import app.ticket2.TicketOverview
import app.ticket3.UpcomingMatchValidator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class TicketMatchEventCallHandler @Inject constructor(
    private val getTicketsOverview: UpcomingMatchValidator,
) {
    /**
     * cachedTickets tells the collector whether the overview came from the cache or from a fresh
     * load.
     */
    data class TicketMatchEventCallHandlerModel(
        val ticketOverview: TicketOverview,
        val cachedTickets: Boolean,
    )

    /**
     * @return the loaded tickets overview, or an empty overview if loading failed.
     */
    private suspend fun loadTicketsOverview(): TicketOverview = getTicketsOverview
        .getValidatedMatches(isWidgetCalledFromUI = false)
        .getOrNull()
        ?: TicketOverview(emptyList(), showVerificationPopup = false)

    /**
     * A failed load becomes an empty overview, so neither flow emits an error.
     */
    private suspend fun loadCachedTicketsOverview(): TicketOverview = getTicketsOverview
        .getValidatedMatches(isWidgetCalledFromUI = true)
        .getOrNull()
        ?: TicketOverview(emptyList(), showVerificationPopup = false)

    /**
     * @return a [Flow] that emits a freshly loaded model immediately and again after
     * [DEFAULT_DELAY_IN_MILLI] has passed.
     */
    suspend fun observeTicketMatchEvents(): Flow<TicketMatchEventCallHandlerModel> = flow {
        emit(TicketMatchEventCallHandlerModel(loadTicketsOverview(), cachedTickets = false))
        // With DEFAULT_DELAY_IN_MILLI at 4000, the second fresh load starts 4 seconds after the
        // first emission.
        delay(DEFAULT_DELAY_IN_MILLI)
        emit(TicketMatchEventCallHandlerModel(loadTicketsOverview(), cachedTickets = false))
    }

    /**
     * @return a [Flow] that emits a model built from cached tickets first, followed by a freshly loaded one.
     */
    suspend fun observeCachedTicketMatchEvents(): Flow<TicketMatchEventCallHandlerModel> = flow {
        // The cached overview is emitted first so the collector can show something before the
        // fresh load completes.
        emit(TicketMatchEventCallHandlerModel(loadCachedTicketsOverview(), cachedTickets = true))
        emit(TicketMatchEventCallHandlerModel(loadTicketsOverview(), cachedTickets = false))
    }

    companion object {
        private const val DEFAULT_DELAY_IN_MILLI = 4000L
    }
}
