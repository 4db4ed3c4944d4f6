/*
 * Holds the tickets screen state as one TicketsDisplay in a StateFlow, which the public methods
 * update by launching coroutines in viewModelScope that call use cases and pass their results
 * through TicketsDisplayMapper. Each update copies the current state and replaces only its own
 * fields, so the calls can run in any order without wiping each other's data. One-off signals
 * (reset, open link, refresh) go out on shared flows with no replay, and a shared counter drives
 * the loading flag for the calls routed through launchWithLoading. When the ViewModel is cleared,
 * the resell handler is cancelled and the voucher cache is emptied.
 */
package com.valraro.ajax.ui.xml.tickets.main

import belretra.GetBelreTraUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import display.TicketDetailEvent
import display.TicketsDisplay
import features.ReportPageViewUseCase
import features.ShouldShowBusinessPortalUseCase
import features.ShouldShowFancareUseCase
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.z0_2
import mapper.TicketsDisplayMapper
import matchevents.TicketMatchEvent
import reservedfilter.ReservedFilterController
import reservedfilter.ReservedFilterEvent
import seasontickets.ReservedSeasonTicketsChecker
import ticketing.GetHomeUseCase
import ticketing.ResellCallHandler
import time.CurrentTimeProvider
import user.GetUserVerificationStateUseCase
import verification.IdinTransactionStatus
import vouchers.ClearVouchersCache
import vouchers.GetVouchersUseCase

class TicketsViewModel(
    private val ticketMatchEventCallHandler: GetHomeUseCase,
    private val resellCallHandler: ResellCallHandler,
    private val getHasReservedSeasonTickets: ReservedSeasonTicketsChecker,
    private val ticketsDisplayMapper: TicketsDisplayMapper,
    private val shouldShowBusinessPortal: ShouldShowBusinessPortalUseCase,
    private val getBusinessPortalUrl: ReportPageViewUseCase,
    private val shouldShowRaldalix: ShouldShowFancareUseCase,
    private val getUserVerificationState: GetUserVerificationStateUseCase,
    private val getBelreTra: GetBelreTraUseCase,
    private val getVouchers: GetVouchersUseCase,
    private val clearVouchersCache: ClearVouchersCache,
    private val currentTimeProvider: CurrentTimeProvider,
    ) : ViewModel() {
    /**
     * Seeded from the mapper so the screen has events and verification content before any load
     * finishes.
     */
    private val mutableTicketsState: MutableStateFlow<TicketsDisplay> =
        MutableStateFlow(
            TicketsDisplay(
                events = ticketsDisplayMapper.initialEvents(),
                verification = ticketsDisplayMapper.initialVerification()
            )
        )
    val ticketsState: StateFlow<TicketsDisplay> = mutableTicketsState
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading
    /**
     * With the default zero replay, a value emitted while nothing is collecting is not kept for
     * later collectors.
     */
    private val resetSignal = MutableSharedFlow<Boolean>()
    val resetSignalFlow: SharedFlow<Boolean> = resetSignal
    private val openLinkSignal = MutableSharedFlow<TicketDetailEvent>()
    val openLinkFlow: SharedFlow<TicketDetailEvent> = openLinkSignal
    private val refreshSignal = MutableSharedFlow<Unit>()
    val refreshSignalFlow: SharedFlow<Unit> = refreshSignal
    /**
     * Turns filter events into a new reservedFilter value in the state, for example Enable becomes
     * reservedFilter(true).
     */
    private val reservedFilterController =
        ReservedFilterController {
            when (it) {
                ReservedFilterEvent.Enable ->
                    mutableTicketsState.update { current -> current.copy(reservedFilter = ticketsDisplayMapper.reservedFilter(true)) }

                ReservedFilterEvent.Disable ->
                    mutableTicketsState.update { current -> current.copy(reservedFilter = ticketsDisplayMapper.reservedFilter(false)) }
            }
        }
    /**
     * Set at most once, so refreshTickets emits the refresh signal at most once for the life of
     * this ViewModel.
     */
    private var validationNotified = false

    // True when at least one of the matches is not pending.
    private fun anyEventPending(upcomingMatches: List<TicketMatchEvent>): Boolean = upcomingMatches.any { !it.isPending() }

    fun refreshTickets() {
        viewModelScope.launch {
            // If the config fails, the error goes to uj0.a_2.a.c and nothing else happens.
            val config = getBelreTra(false).getOrElse {
                uj0.a_2.a.c(it)
                return@launch
            }
            // Skips all further work once the signal has been sent or while the config is not
            // active.
            if (validationNotified || !config.isActive()) return@launch
            val verificationStatus = getUserVerificationState.getVerification(true).getOrElse {
                uj0.a_2.a.c(it)
                return@launch
            }
            // Flattens every group's events and keeps only those dated after now, then decides
            // from that list. For example, with two future matches where one is not pending and a
            // status of NOT_VALIDATED, the flag is set and one Unit is emitted.
            ticketMatchEventCallHandler.ticketEventGroups()
                .flatMap { group ->
                    group.events()
                }.filter {
                    it.date() > currentTimeProvider.now()
                }.let {
                    if (anyEventPending(it) && verificationStatus == IdinTransactionStatus.NOT_VALIDATED) {
                        validationNotified = true
                        refreshSignal.emit(Unit)
                    }
                }
        }
    }

    fun updateRaldalixVisibility() {
        viewModelScope.launch {
            // The raldalix field is only ever set here. A false result leaves whatever value is
            // already in the state.
            if (shouldShowRaldalix()) {
                mutableTicketsState.update {
                    it.copy(raldalix = ticketsDisplayMapper.raldalix())
                }
            }
        }
    }

    fun updateResellTickets(resell: Boolean) {
        launchWithLoading {
            // A failed fetch leaves resellTickets as they were.
            resellCallHandler.fetchResell(resell).onSuccess { resellTickets ->
                mutableTicketsState.update {
                    it.copy(resellTickets = ticketsDisplayMapper.resellTickets(resellTickets))
                }
            }

            // Sent whether or not the fetch succeeded.
            if (resell) resetSignal.emit(false)
        }
    }

    fun updateReservedSeason() {
        viewModelScope.launch {
            getHasReservedSeasonTickets.check().onSuccess { hasReservedSeason ->
                if (hasReservedSeason) {
                    mutableTicketsState.update {
                        it.copy(reservedSeason = ticketsDisplayMapper.reservedSeason())
                    }
                }
            }.onFailure {
                uj0.a_2.a.c(it)
            }
        }
    }

    fun getReservedFilterController() = reservedFilterController

    fun updateVerificationStatus() {
        viewModelScope.launch {
            // A failure here becomes null, which sets businessPortalVisible to false below.
            val verificationStatus = getBelreTra(false).getOrNull()
            shouldShowBusinessPortal().onSuccess { isVisible ->
                if (isVisible) {
                    mutableTicketsState.update {
                        it.copy(
                            businessPortal = ticketsDisplayMapper.businessPortal(),
                            businessPortalVisible = verificationStatus?.isBusinessPortalVisible() ?: false,
                        )
                    }
                }
            }.onFailure {
                uj0.a_2.a.c(it)
            }
        }
    }

    fun loadBusinessPortalUrl() {
        launchWithLoading {
            getBusinessPortalUrl.invoke().onSuccess { url ->
                if (url != null) openLinkSignal.emit(TicketDetailEvent(url))
            }.onFailure { uj0.a_2.a.c(it) }
        }
    }

    /**
     * Both branches map the same ticket list into the upcoming, past, resellable and voucher
     * fields, so those four stay consistent with each other.
     */
    fun setTicketEventsActive(active: Boolean) {
        launchWithLoading(z0_2.b()) {
            if (active) {
                ticketMatchEventCallHandler.subscribe { tickets ->
                    mutableTicketsState.update {
                        it.copy(
                            upcoming = ticketsDisplayMapper.upcomingEvents(tickets),
                            past = ticketsDisplayMapper.pastEvents(tickets),
                            resellable = ticketsDisplayMapper.resellEvents(tickets),
                            voucherEvents = ticketsDisplayMapper.voucherEvents(tickets),
                        )
                    }
                }

                // Sent after subscribe returns, which applies only to the activate branch.
                resetSignal.emit(false)
            } else {
                // Deactivating still writes the list given to the unsubscribe callback into the
                // state.
                ticketMatchEventCallHandler.unsubscribe {
                    mutableTicketsState.update { current ->
                        current.copy(
                            upcoming = ticketsDisplayMapper.upcomingEvents(it),
                            past = ticketsDisplayMapper.pastEvents(it),
                            resellable = ticketsDisplayMapper.resellEvents(it),
                            voucherEvents = ticketsDisplayMapper.voucherEvents(it),
                        )
                    }
                }
            }
        }
    }

    fun loadVouchers() {
        viewModelScope.launch {
            getVouchers.getVouchers().onSuccess { voucherList ->
                if (voucherList.isNotEmpty()) {
                    mutableTicketsState.update {
                        it.copy(vouchers = ticketsDisplayMapper.voucherList(voucherList))
                    }
                }
            }.onFailure { uj0.a_2.a.c(it) }
        }
    }

    // Runs the block while the loading flag is raised.
    private fun launchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend () -> Unit,
    ) {
        // Every caller shares this one flag. It stays true while any block is still running,
        // whether a block returns normally or throws.
        viewModelScope.launch(context) {
            changeActiveLoads(1)
            try {
                block()
            } finally {
                changeActiveLoads(-1)
            }
        }
    }

    /**
     * Counts the launchWithLoading blocks that are still running. It is only changed inside
     * changeActiveLoads.
     */
    private var activeLoads = 0

    /**
     * The lock keeps the count and the flag in step when blocks end on different threads. For
     * example, two overlapping loads move the count 1, 2, 1, 0, and loading turns false only at 0.
     */
    private fun changeActiveLoads(delta: Int) = synchronized(mutableLoading) {
        activeLoads += delta
        mutableLoading.value = activeLoads > 0
    }

    override fun onCleared() {
        // Releases the resell handler and the voucher cache before the base class finishes
        // clearing.
        resellCallHandler.cancel()
        clearVouchersCache.clear()
        super.onCleared()
    }
}
