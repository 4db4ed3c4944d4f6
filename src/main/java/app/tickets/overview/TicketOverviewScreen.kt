/*
 * Hosts the ticket section's navigation. One NavController is created, and its navigation calls
 * are wrapped into two remembered callback objects that the registered screens receive. A NavHost
 * registers the ticket main screen, the nested ticket graph, live chat, the internal webview and
 * the verification graph. At the same time, events from an activity-scoped view model are
 * collected and turned into calls on that same controller or on the external-browser lambda, so
 * both paths share the controller and navigateUp.
 */
package app.tickets.overview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavigationEventViewModel
import app.navigation2.addTicketNavGraph
import app.navigation2.addVerificationNavGraph
import app.tickets.navigation.navigateToHospitalityEvent
import app.tickets.navigation.navigateToMatchEvent
import app.tickets.navigation.navigateToParkingEvent
import app.tickets.navigation.navigateToQrEvent
import app.tickets.navigation.navigateToResellEvent
import app.tickets.navigation.navigateToTourEvent
import app.tickets.navigation.navigateToVoucher
import app.tickets.TicketsScreen
import app.tickets.navigation.ticketMainGraph as ticketMainScreen
import app.ui.components.EdgeToEdgeSurface
import app.tickets.content.InternalWebviewScreen
import ui.theme.AppTheme
import app.util.findActivity
import app.verification.navigation.addVerificationRoute as navigateToVerificationNavHost
import com.valraro.ajax.ui.compose.app.navigation.TicketNavGraphRoute
import com.valraro.ajax.ui.compose.app.navigation.VerificationNavHost
import com.valraro.ajax.ui.compose.screens.tickets.navigation.TicketMainScreenRoute
import com.valraro.ajax.ui.compose.screens.verification.root.navigation.VerificationNavHostRoute
import kotlinx.coroutines.flow.collectLatest
import livechat.LiveChatScreen
import profilenavigation.addLiveChatScreen as liveChatScreen
import profilenavigation.navigateToLiveChat
import navigation.NavigationEvent
import navigation.TicketNavigationCallback
import navigation.VerificationNavHostCallback
import ui.webview.navigation.addInternalWebviewScreen
import ui.webview.navigation.navigateToInternalWebview

@Composable
fun TicketOverviewScreen(
    navigationEventViewModel: NavigationEventViewModel = run {
        // The default view model is resolved against the hosting activity rather than the nav
        // entry, so every screen asking the activity for it gets the same instance and the same
        // event stream.
        val context = LocalContext.current
        // If the context does not resolve to an activity, checkNotNull throws
        // IllegalStateException with this message.
        val activity = checkNotNull(context.findActivity()) {
            "Activity not found"
        }
        hiltViewModel(viewModelStoreOwner = activity)
    },
    onNavigateToExternalBrowser: (String) -> Unit
) {
    val navController = rememberNavController()

    val navigateUp: () -> Unit = {
        navController.navigateUp()
    }

    // Built once per composition, so the lambdas keep the controller and the
    // onNavigateToExternalBrowser value passed on first composition.
    val callback = remember {
        TicketNavigationCallback(
            onNavigateToMatchEvent = { navController.navigateToMatchEvent(it) },
            onNavigateToParkingEvent = { navController.navigateToParkingEvent(it) },
            onNavigateToHospitalityEvent = { navController.navigateToHospitalityEvent(it) },
            onNavigateToVoucher = { navController.navigateToVoucher(it) },
            onNavigateToResellEvent = { navController.navigateToResellEvent(it) },
            onNavigateToTourEvent = { navController.navigateToTourEvent(it) },
            onNavigateToChatWithRaldaLix = { navController.navigateToLiveChat() },
            onNavigateToVerificationInvite = { navController.navigateToVerificationNavHost() },
            onNavigateToInternalWebview = { url, type -> navController.navigateToInternalWebview(url, type) },
            onNavigateToExternalBrowser = onNavigateToExternalBrowser,
            onNavigateUp = navigateUp,
        )
    }
    val verificationCallback = remember {
        VerificationNavHostCallback(
            onStartIdinIntent = onNavigateToExternalBrowser,
            onNavigateUp = navigateUp,
        )
    }

    // The Unit key starts collection once, and it is cancelled only when this composable leaves
    // composition; collectLatest drops an unfinished handler when a newer event arrives.
    LaunchedEffect(Unit) {
        navigationEventViewModel.events.collectLatest { event ->
            when (event) {
                is NavigationEvent.ExternalBrowser -> onNavigateToExternalBrowser(event.src)
                // NavigateUp and Verification are matched by equality, not with is, so they are
                // single objects rather than classes carrying data.
                NavigationEvent.NavigateUp -> navigateUp()
                is NavigationEvent.Qr -> navController.navigateToQrEvent(eventId = event.ids, ticketId = event.orderId)
                is NavigationEvent.Resell -> navController.navigateToResellEvent(event.ids)
                // Any event type not listed above falls into the else branch and is ignored.
                NavigationEvent.Verification -> navController.navigateToVerificationNavHost()
                else -> Unit
            }
        }
    }

    // The start route is the one registered by ticketMainScreen in addNavDestinations.
    NavHost(
        navController = navController,
        startDestination = TicketMainScreenRoute.INSTANCE,
        modifier = Modifier.fillMaxSize(),
    ) {
        addNavDestinations(callback, verificationCallback = verificationCallback, navigateUp = navigateUp)
    }
}

/**
 * Only registers destinations, with each screen given only the callback or lambda it needs.
 */
private fun NavGraphBuilder.addNavDestinations(
    callback: TicketNavigationCallback,
    navigateUp: () -> Unit,
    verificationCallback: VerificationNavHostCallback,

    ) {
    ticketMainScreen {
        EdgeToEdgeSurface {
            TicketsScreen(callback = callback)
        }
    }
    // The nested ticket graph gets the full callback, so its screens can trigger the same
    // navigation as the main screen.
    navigation<TicketNavGraphRoute>(startDestination = TicketMainScreenRoute.INSTANCE) {
        addTicketNavGraph(callback)
    }
    liveChatScreen {
        // Unlike the main screen, live chat passes an explicit background colour to its surface.
        EdgeToEdgeSurface(color = AppTheme.colors.background) {
            LiveChatScreen(onNavigateBack = navigateUp)
        }
    }
    // The first lambda parameter is unused; only the url and webview type reach the screen.
    addInternalWebviewScreen { _, url, webViewType ->
        InternalWebviewScreen(url = url, webViewType = webViewType)
    }

    // The verification screens get only the smaller verification callback: an external-browser
    // intent and navigating up.
    navigation<VerificationNavHost>(startDestination = VerificationNavHostRoute()) {
        addVerificationNavGraph(verificationCallback)

    }
}
