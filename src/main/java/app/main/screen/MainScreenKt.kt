/*
 * Builds the main screen. MainScreen collects the view model's state, starts the initial load and
 * shows each shared event as a snackbar, then hands the state and callbacks to a stateless layout.
 * That layout is a Scaffold with an animated toolbar, a bottom bar and a pager, with a cookie
 * banner and a confetti overlay placed over it. User actions go back through the lambdas carried
 * on the display object or through the navigation callbacks.
 */
package app.main.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.mainscreen.MainScreenDisplay
import app.toolbar.MainToolbar
import app.ui.bottombar.MainBottomBar
import confetti.ConfettiOverlay
import confetti.rememberConfettiState
import app.ui.components.EnableEdgeToEdgeEffect
import navigation.MainNavigationCallback
import navigation.TicketNavigationCallback
import app.main.component.MainCookieBanner
import app.main.component.SeasonTicketReservationPopup
import ui.main.pager.MainPager
import ui.main.pager2.MainPagerInteractor
import ui.main.pager2.MainPagerNavigationCallback
import viewmodel.SharedEventViewModel

@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    viewModel: MainScreenViewModel = hiltViewModel(),
    sharedViewModel: SharedEventViewModel = hiltViewModel(),
    mainNavigationCallback: MainNavigationCallback,
    ticketNavigationCallback: TicketNavigationCallback,
    mainPagerInteractor: MainPagerInteractor
) {
    // collectAsState reads the current value and recomposes the screen on each new emission, so
    // the layout below always draws the latest display object.
    val uiState by viewModel.uiState.collectAsState()

    // Kept in remember so the same host, with its current snackbar, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // With Unit as the key the load starts once when MainScreen enters composition, not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.loadInitialData()
    }

    // This needs its own effect because collect never returns. showSnackbar suspends until the
    // snackbar is dismissed or times out, so the next event is not collected until the current
    // snackbar is gone.
    LaunchedEffect(Unit) {
        sharedViewModel.events.collect {
            snackbarHostState.showSnackbar(it)
        }
    }

    EnableEdgeToEdgeEffect()

    // Wrapped as a composable lambda so the Scaffold can place the host in its own snackbar slot.
    val snackbar: @Composable () -> Unit = {
        SnackbarHost(hostState = snackbarHostState)
    }

    MainScreenOverview(
        modifier = modifier,
        display = uiState,
        mainNavigationCallback = mainNavigationCallback,
        ticketNavigationCallback = ticketNavigationCallback,
        mainPagerInteractor = mainPagerInteractor,
        snackbarHost = snackbar
    )
}

@Composable
private fun MainScreenOverview(
    modifier: Modifier = Modifier,
    display: MainScreenDisplay,
    mainNavigationCallback: MainNavigationCallback,
    ticketNavigationCallback: TicketNavigationCallback,
    mainPagerInteractor: MainPagerInteractor,
    snackbarHost: @Composable () -> Unit
) {
    val confettiState = rememberConfettiState()
    // Gets the same onPagerPageChanged handler that MainPager receives, so page changes from both
    // sources reach the state in one way.
    MainPagerNavigationCallback(
        mainPagerInteractor = mainPagerInteractor,
        onNavigate = display.onPagerPageChanged
    )
    // Without the toolbar the content is laid out without any window insets
    val contentWindowInsets =
        if (display.toolbarHidden) noWindowInsets() else ScaffoldDefaults.contentWindowInsets
    // A Box is used so that children added after the Scaffold draw on top of it, including over
    // the toolbar and bottom bar.
    Box(modifier = modifier.fillMaxSize()) {
        // When toolbarHidden is true the top bar collapses with an animation, and the insets
        // chosen above also drop to zero.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            contentWindowInsets = contentWindowInsets,
            topBar = {
                AnimatedVisibility(
                    visible = !display.toolbarHidden,
                    modifier = Modifier.fillMaxWidth(),
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                    content = {
                        MainToolbar(
                            modifier = Modifier.fillMaxWidth(),
                            display = display.toolbarDisplay,
                            onProfileIconClick = mainNavigationCallback.onNavigateToProfile,
                            onNavigationClick = {
                                confettiState.launch()
                            }
                        )
                    }
                )

            },
            bottomBar = {
                MainBottomBar(
                    display = display.bottomBarDisplay,
                    onTabSelected = display.onBottomBarTabSelected
                )
            },
            snackbarHost = snackbarHost
        ) { paddings ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddings)) {
                MainPager(
                      display = display.pagerDisplay,
                    ticketNavigationCallback = ticketNavigationCallback,
                    mainNavigationCallback = mainNavigationCallback,
                     onPageChanged = display.onPagerPageChanged
                )

                // The popup shows only while this display is non-null. The positive button first
                // dismisses the popup, then opens shopUrl in the external browser.
                display.ticketsReservedTicketPopupDisplay?.let { ticketsReservedPopup ->
                    SeasonTicketReservationPopup(
                        display = ticketsReservedPopup.popupDisplay,
                        onDismissRequest = display.onDismissTicketsReservedPopup,
                        onPositiveButtonClicked = {
                            display.onDismissTicketsReservedPopup()
                            mainNavigationCallback.onNavigateToExternalBrowser(ticketsReservedPopup.shopUrl)
                        }
                    )
                }
            }
        }

        // The banner's visibility comes from state, so dismissing it only reports false through
        // onShowCookieBanner and waits for the new state to hide it.
        MainCookieBanner(
            modifier = Modifier.fillMaxSize(),
            visible = display.showCookieBanner,
            onDismissRequest = {
                display.onShowCookieBanner(false)
            },
            onNavigateToInternalWebview = mainNavigationCallback.onNavigateToInternalWebview
        )

        // Added last so the confetti draws above the Scaffold and the banner.
        ConfettiOverlay(
            modifier = Modifier.fillMaxWidth(),
            confettiState = confettiState
        )
    }
}

/**
 * Zero on all four sides, so content is not padded for the status bar, navigation bar or display
 * cutouts.
 */
private fun noWindowInsets(): WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
