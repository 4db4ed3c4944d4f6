/*
 * Keeps the main screen's UI state in one state flow that starts from the navigation route and is
 * then changed only through the display mapper. The mapper is given this view model's private
 * handlers as callbacks, so tab selection, pager changes, popup dismissal and cookie-banner
 * changes from the UI come back here as state updates. The screen must call loadInitialData to
 * fetch reserved season tickets and check the cookie banner. The notification receiver is
 * registered in init and unregistered in onCleared.
 */
package app.main.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.navigation.MainBottomBarDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.valraro.ajax.ui.compose.screens.main.navigation.MainScreenRoute
import config.ClubConfig
import app.cookies3.CookieRefreshChecker
import ui.main.screen.MainScreenDisplayMapper
import ui.main.screen.SeasonTicketsPopupFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.main.pager.MainPagerDisplay
import reservation.ReservationFetcher
import reservation.ReservationListRemover
import reservation.ReservationListSaver
import app.mainscreen.MainScreenDisplay
import app.ticket3.ContentUrlResolver
import com.valraro.ajax.notifications.CloseNotificationBroadcast

@HiltViewModel
class MainScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mainScreenDisplayFactory: MainScreenDisplayMapper,
    private val getReservedSeasonTickets: ReservationFetcher,
    private val ticketsReservedTicketPopupDisplayFactory: SeasonTicketsPopupFactory,
    private val getShouldShowSeasonTicketsPopUp: ReservationListSaver,
    private val setShouldShowSeasonTicketsPopUp: ReservationListRemover,
    private val shouldShowCookieBanner: CookieRefreshChecker,
    private val getTicketShopUrl: ContentUrlResolver,
    private val closeNotificationBroadcast: CloseNotificationBroadcast,

) : ViewModel() {
    private val route = savedStateHandle.toRoute<MainScreenRoute>()
    /**
     * Every later change goes through update, which retries its lambda against the latest value,
     * so the coroutines below don't overwrite each other's edits.
     */
    private val mutableUiState =
        MutableStateFlow(
            mainScreenDisplayFactory.createDisplay(
                route = route,
                onDismissTicketsReservedPopup = ::hideSeasonTicketsReservationPopup,
                onShowCookieBanner = ::onShowCookieBanner,
                onBottomBarTabSelected = ::onBottomBarTabSelected,
                onPagerPageChanged = ::onPagerPageChanged,
            ),
        )
    /**
     * Exposed as a read-only StateFlow so only this class can change the state.
     */
    internal val uiState: StateFlow<MainScreenDisplay> = mutableUiState

    init {
        // The toolbar's badge shows the unread Close chat count the messaging service broadcasts.
        closeNotificationBroadcast.registerReceiver()
        // Collection lasts until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            closeNotificationBroadcast.count.collect { count ->
                mutableUiState.update { mainScreenDisplayFactory.withNotificationCount(it, count) }
            }
        }
    }

    override fun onCleared() {
        closeNotificationBroadcast.unregisterReceiver()
    }

    /**
     * The ids are passed to deleteReservations only after the dialog is in state, and after the
     * shop URL has been resolved in the same coroutine.
     */
    private fun showReservedTicketsPopup(ids: List<String>) {
        viewModelScope.launch {
            // With no config, this uses the private overload, which falls back to the default shop
            // URL when resolution fails.
            val url = getTicketShopUrl()
            mutableUiState.update {
                it.copy(
                    ticketsReservedTicketPopupDisplay =
                        ticketsReservedTicketPopupDisplayFactory.createDialog(
                            ticketShopUrl = url,
                        ),
                )
            }
            setShouldShowSeasonTicketsPopUp.deleteReservations(ids)
        }
    }

    /**
     * A failed fetch clears any popup and logs the error. An empty result does nothing. Otherwise
     * saveReservations decides whether to show the popup: reservations with ids "a" and "b" give
     * ["a","b"], and a true result opens the popup for both.
     */
    private fun loadReservedTickets() {
        viewModelScope.launch {
            getReservedSeasonTickets
                .fetchReservations()
                .onFailure {
                    hideSeasonTicketsReservationPopup()
                    Logger.error(throwable = it)
                }
                .onSuccess {
                    val ids = it.map { it.id }
                    // return@launch ends the whole coroutine, so saveReservations is never called
                    // for an empty list.
                    if (ids.isEmpty()) return@launch
                    val shouldShow =
                        getShouldShowSeasonTicketsPopUp.saveReservations(ids = ids)
                    if (shouldShow) {
                        showReservedTicketsPopup(ids)
                    }
                }
        }
    }

    // Falls back to the default shop page when no URL could be resolved.
    private suspend fun getTicketShopUrl(shopConfig: ClubConfig? = null): String =
        getTicketShopUrl.contentUrl(shopConfig).getOrNull() ?: "https://tickets.shop.example/content"

    private fun checkCookieBanner() {
        viewModelScope.launch {
            // The result of shouldRefresh is used directly as the banner's visibility.
            onShowCookieBanner(shouldShowCookieBanner.shouldRefresh())
        }
    }

    private fun hideSeasonTicketsReservationPopup() {
        mutableUiState.update {
            it.copy(ticketsReservedTicketPopupDisplay = null)
        }
    }

    private fun onBottomBarTabSelected(tab: MainBottomBarDisplay.BottomBarTab) {
        mutableUiState.update {
            mainScreenDisplayFactory.selectTab(it, tab)
        }
    }

    private fun onPagerPageChanged(tab: MainPagerDisplay.MainPagerTab) {
        mutableUiState.update {
            mainScreenDisplayFactory.selectPagerPage(mainScreenDisplay = it, mainPagerDisplay = tab)
        }
    }

    /**
     * The banner flag goes through withLoadingState and is not copied onto the state here.
     */
    private fun onShowCookieBanner(isVisible: Boolean) {
        mutableUiState.update {
            mainScreenDisplayFactory.withLoadingState(
                mainScreenDisplay = it,
                showCookieBanner = isVisible,
            )
        }
    }

    /**
     * The two loads start separate coroutines that run without any set order between them.
     */
    internal fun loadInitialData() {
        loadReservedTickets()
        checkCookieBanner()
    }
}
