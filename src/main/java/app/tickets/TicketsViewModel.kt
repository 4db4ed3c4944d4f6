/*
 * Keeps the tickets page state as one TicketsDisplay in a StateFlow and fills its sections from
 * several loaders. refresh first fetches the club config and the shop url, then starts separate
 * coroutines. Each coroutine changes only its own field through state.update, so they can finish
 * in any order without overwriting each other. Match events from the handler's flows rebuild the
 * event rows and decide whether the verification dialog shows. Callbacks toggle the offline
 * banner, and onCleared clears the resell cache.
 */
package app.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import config.ClubConfig
import app.drararex.usecase.CampaignFetcher
import app.ticket2.TicketOverview
import app.ticket3.BackupInfoLoader
import app.ticket3.ContentUrlResolver
import app.ticket3.MatchDayChecker
import app.ticket3.ProfileStatusChecker
import app.tickets.callback.TicketCallback
import app.tickets.callback.TicketCallbacks
import app.tickets.display.TicketsDisplay
import app.tickets3.ResellTicketCache
import app.tickets3.TicketMatchEventCallHandler
import app.tickets4.TicketsDisplayMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import reservation.ReservationFetcher
import voucher.VoucherLoader

/**
 * ViewModel class for the tickets page
 * Supervises UI elements by sending and operating a state object at runtime to the view
 */
@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val ticketMatchEventCallHandler: TicketMatchEventCallHandler,
    private val resellCallHandler: ResellTicketCache,
    private val getBelreTra: CampaignFetcher,
    private val getVouchers: VoucherLoader,
    private val shouldShowRaldalix: MatchDayChecker,
    private val getBusinessPortal: ProfileStatusChecker,
    private val getTicketBackupInfo: BackupInfoLoader,
    private val getReservedSeasonTickets: ReservationFetcher,
    private val ticketsDisplayMapper: TicketsDisplayMapper,
    private val getTicketShopUrl: ContentUrlResolver,
) : ViewModel() {

    /**
     * Starts with the offline banner hidden and the verification invite wired to
     * hideVerificationInviteDialog as its dismiss action; sections not passed here keep
     * TicketsDisplay's defaults until a loader fills them.
     */
    private val state: MutableStateFlow<TicketsDisplay> = MutableStateFlow(
        TicketsDisplay(
            offlineDisplay = ticketsDisplayMapper.createOfflineBanner(false),
            pageTitleDisplay = ticketsDisplayMapper.getPageTitle(),
            ticketVerificationDialogDisplay = ticketsDisplayMapper.createVerificationInvite(
                false,
                ::hideVerificationInviteDialog,
            ),
        ),
    )

    /**
     * Read-only view of state for the UI; only this class writes to it.
     */
    val exposedState: StateFlow<TicketsDisplay> = state

    /**
     * Set once the user dismisses the invite and never reset here, so onMatchEvent keeps the
     * dialog hidden for every later event.
     */
    private var verificationDismissed = false

    /**
     * Loads the config and the ticket shop url, then refreshes every section of the page.
     */
    fun refresh() {
        viewModelScope.launch {
            // A failed fetch becomes null, and every loader below accepts the nullable config.
            val config = getBelreTra.fetch().getOrNull()
            // Awaited before the loaders because the reserved tickets section and the shop section
            // both need the url.
            val url = fetchShopUrl(config)
            // These calls each launch their own coroutine and return at once, so this coroutine
            // does not wait for their results.
            observeTicketMatchEvents()
            loadVouchers()
            loadReservedSeasonTickets(config, url)
            loadRaldalixVisibility(config)
            loadBusinessPortal(config)
            loadTicketBackupInfo(config)
            // Runs synchronously, so the shop section is usually set before the launched loaders
            // finish.
            updateSearchQuery(url)
        }
    }

    val callbacks: TicketCallbacks = TicketCallbacks { type ->
        when (type) {
            // Primary shows the offline banner and Secondary hides it; no other field changes.
            TicketCallback.Primary -> state.update { it.copy(offlineDisplay = ticketsDisplayMapper.createOfflineBanner(true)) }
            TicketCallback.Secondary -> state.update { it.copy(offlineDisplay = ticketsDisplayMapper.createOfflineBanner(false)) }
        }
    }

    override fun onCleared() {
        // Clears the shared resell cache before the ViewModel is torn down.
        resellCallHandler.clearCache()
        super.onCleared()
    }

   /**
    * Falls back to a fixed content url when the resolver fails or yields null, so callers always
    * get a non-null string.
    */
   private suspend fun fetchShopUrl(config: ClubConfig?) : String {
        val url = getTicketShopUrl.contentUrl(config)
            .getOrNull() ?: "https://tickets.example/content"
        return url
    }
    private fun loadBusinessPortal(config: ClubConfig?) {
        viewModelScope.launch {
            // On success the validated flag becomes the business section; on failure the error is
            // logged and the section keeps its previous value.
            getBusinessPortal.checkProfileStatus(config).fold(
                onSuccess = { portalValidated ->
                    state.update {
                        it.copy(
                            businessInfoDisplay =
                            ticketsDisplayMapper.createBusinessPortal(portalValidated),
                        )
                    }
                },
                onFailure = { error ->
                    Logger.logError(error)
                },
            )
        }
    }

    private fun loadRaldalixVisibility(config: ClubConfig?) {
        viewModelScope.launch {
            // The checker is called directly through its invoke operator.
            val isVisible = shouldShowRaldalix(config)
            // When raldalix is not available, the state is left alone, so a section set earlier is
            // never removed here.
            if (isVisible) {
                state.update { it.copy(raldaLixDisplay = ticketsDisplayMapper.createRaldalix()) }
            }
        }
    }

    /**
     * Loads all resell tickets, updating the view model with the newest information.
     */
    private fun loadResellTickets(showLoading: Boolean) {
        viewModelScope.launch {
            // Only success updates the resell row; a failure is neither logged nor shown, so the
            // row keeps its last value.
            resellCallHandler.loadResellTickets(showLoading)
                .onSuccess { tickets ->
                    state.update {
                        it.copy(
                            resellRowDisplay =
                            ticketsDisplayMapper.createResellSection(tickets),
                        )
                    }
                }
        }
    }

    private fun loadReservedSeasonTickets(config: ClubConfig?, url: String) {
        viewModelScope.launch {
            // Only emptiness matters here: an empty list gives createReservedTicket(false, url),
            // one or more tickets give true.
            getReservedSeasonTickets.fetchReservations(config)
                .onSuccess { tickets ->
                    state.update {
                        it.copy(
                            reservedTicketDisplay =
                            ticketsDisplayMapper.createReservedTicket(tickets.isNotEmpty(), url),
                        )
                    }
                }
                .onFailure { Logger.logError(it) }
        }
    }

    private fun loadTicketBackupInfo(config: ClubConfig?) {
        viewModelScope.launch {
            // No Result wrapper here, so the backup section is updated on every run.
            val backupInfo = getTicketBackupInfo.loadBackupInfo(config)
            state.update { it.copy(ticketBackupInfoDisplay = ticketsDisplayMapper.createBackupInfo(backupInfo)) }
        }
    }

    private fun observeTicketMatchEvents() {
        viewModelScope.launch {
            // Four cases: non-empty and not cached reloads resell tickets silently and rebuilds
            // the rows; empty and not cached only rebuilds them (clearing them); non-empty and
            // cached only rebuilds; empty and cached is skipped so cached empty data never wipes
            // the rows.
            ticketMatchEventCallHandler.observeCachedTicketMatchEvents().collect { ticketsModel ->
                if (ticketsModel.ticketOverview.ticketMatchEvents.isNotEmpty()
                    && !ticketsModel.cachedTickets
                ) {
                    loadResellTickets(showLoading = false)
                }
                if (ticketsModel.ticketOverview.ticketMatchEvents.isNotEmpty() || !ticketsModel.cachedTickets) {
                    onMatchEvent(ticketsModel.ticketOverview)
                }
            }
        }
    }

    /**
     * Collects the ticket match events; resell tickets are loaded once, on the first non-empty overview.
     */
    suspend fun collectMatchEvents() {
        // Local to each call, so every call of collectMatchEvents loads resell tickets with
        // loading shown at most once; this suspends in the caller's scope until the flow
        // completes.
        var loadResellTickets = true
        ticketMatchEventCallHandler.observeTicketMatchEvents().collect { model ->
            if (model.ticketOverview.ticketMatchEvents.isNotEmpty() && loadResellTickets) {
                loadResellTickets(true)
                loadResellTickets = false
            }
            // Every emission rebuilds the rows, even an empty overview.
            onMatchEvent(model.ticketOverview)
        }
    }

    private fun loadVouchers() {
        viewModelScope.launch {
            // A failure is logged and the voucher row keeps its previous value.
            getVouchers.loadVouchers()
                .onSuccess { tickets ->
                    state.update {
                        it.copy(
                            voucherRowDisplay =
                            ticketsDisplayMapper.createVouchersSection(tickets),
                        )
                    }
                }
                .onFailure { Logger.logError(it) }
        }
    }

    /**
     * Updates the ticket shop section with the given url.
     */
    private fun updateSearchQuery(query: String) {
        // The parameter receives the shop url from refresh, not a search text.
        state.update { it.copy(ticketsInfoDisplay = ticketsDisplayMapper.createTicketShopInfo(query)) }
    }

    /**
     * User has dismissed verification invite
     */
    private fun hideVerificationInviteDialog() {
        // Set before the update so that later match events see the dismissal even when there is no
        // dialog display yet.
        verificationDismissed = true
        state.update { current ->
            val verificationDialog = current.ticketVerificationDialogDisplay ?: return@update current
            current.copy(ticketVerificationDialogDisplay = verificationDialog.copy(showDisplay = false))
        }
    }

    private fun onMatchEvent(ticketOverview: TicketOverview) {
        // All four rows come from the same event list; the dialog shows only when the overview
        // asks for the popup and it was not dismissed, e.g. popup true after dismissal gives
        // false, and a null dialog stays null.
        state.update { current ->
            current.copy(
                ajaxRowDisplay = ticketsDisplayMapper.createAjaxSection(ticketOverview.ticketMatchEvents),
                hospitalityRowDisplay = ticketsDisplayMapper.createHospitalitySection(ticketOverview.ticketMatchEvents),
                otherRowDisplay = ticketsDisplayMapper.createOtherSection(ticketOverview.ticketMatchEvents),
                parkingRowDisplay = ticketsDisplayMapper.createParkingSection(ticketOverview.ticketMatchEvents),
                ticketVerificationDialogDisplay = current.ticketVerificationDialogDisplay?.copy(
                    showDisplay = ticketOverview.showVerificationPopup && !verificationDismissed,
                ),
            )
        }
    }
}
