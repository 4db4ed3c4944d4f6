package com.valraro.ajax.ui.compose.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import Bj.navigateToImageSlider
import kotm.navigation.navigateToLorvaLix
// import app.drararex.navigation.navigateToLorvaLixDetail
import Kj.navigateToMain as navigateToMainScreen
import app.navigation.articles.navigateToArticleList
import app.navigation2.NavigationEventViewModel
// import app.navigation2.addNavGraphs as addLorvaLixNavGraph
import app.navigation2.addMainNavGraph
import app.navigation2.addProfileNavGraph
// import app.navigation2.addTicketNavGraph
import app.navigation2.addVerificationNavGraph
import profilenavigation.ProfileNavHostCallback
import profilenavigation.navigateToLiveChat
import profilenavigation.navigateToProfileAccount
import profilenavigation.navigateToProfileMain
import profilenavigation.navigateToProfileMyInterests
import profilenavigation.navigateToProfileSettings
import app.push.deeplink.GetCountryOptions
import Fk.navigateToStoryDetail
import app.tickets.navigation.navigateToHospitalityEvent
import app.tickets.navigation.navigateToMatchEvent
import app.tickets.navigation.navigateToParkingEvent
import app.tickets.navigation.navigateToResellEvent
// import app.tickets.navigation.navigateToTicketEvent
import app.tickets.navigation.navigateToTourEvent
import app.tickets.navigation.navigateToVoucher
import app.tickets.navigation.navigateToQrEvent as navigationToQrEvent
import app.util.findActivity
import app.verification.navigation.addVerificationRoute as navigateToVerificationNavHost
import articledetail.navigation.navigateToArticleDetail
import com.valraro.ajax.ui.compose.screens.kotm.navigation.LorvaLixScreenRoute
import com.valraro.ajax.ui.compose.screens.main.navigation.MainScreenRoute
import com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileMainScreenRoute
import com.valraro.ajax.ui.compose.screens.tickets.navigation.TicketMainScreenRoute
import com.valraro.ajax.ui.compose.screens.verification.root.navigation.VerificationNavHostRoute
import app.webview.SponsorType as WebViewType
import kotlinx.coroutines.flow.collectLatest
import navigation.MainNavigationCallback
import navigation.NavigationEvent
import navigation.TicketNavigationCallback
import navigation.VerificationNavHostCallback
import ui.main.pager2.rememberMainPagerInteractor
import ui.webview.navigation.navigateToInternalWebview

/**
 * Scoped to the Activity, so this view model is shared with other Activity-scoped users and
 * outlives this composable; throws if the context is not an Activity.
 */
@Composable
fun AppNavigation(
    modifier: Modifier = Modifier,
    deeplink: AppNavigationDeeplink?,
    navigationEventViewModel: NavigationEventViewModel = hiltViewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() ?: error("Activity not found")
    ),
    onNavigateToExternalBrowser: (String) -> Unit,
    onNavigateToLogin: () -> Unit,
    onStartResetPasswordFlow: () -> Unit,
    onStartShareIntent: (String) -> Unit
) {
    val navController = rememberNavController()
    val pagerInteractor = rememberMainPagerInteractor()

    val onNavigateUp: () -> Unit = { navController.navigateUp() }

    // Keyed on Unit, so the collector is never restarted and keeps the callbacks from the first
    // composition.
    LaunchedEffect(Unit) {
        navigationEventViewModel.events.collectLatest { event ->
            when (event) {
                is NavigationEvent.ExternalBrowser -> onNavigateToExternalBrowser(event.src)
                // pending (TIX): no navigateToTicketEvent in the tree yet (nothing posts TicketEvent yet)
                // is NavigationEvent.TicketEvent -> navController.navigateToTicketEvent(event.eventId)
                is NavigationEvent.TicketEvent -> Unit
                // NavigateUp acts on the NavHost back stack, while Back below goes to the main
                // pager instead.
                NavigationEvent.NavigateUp -> onNavigateUp()
                is NavigationEvent.Qr -> navController.navigationToQrEvent(eventId = event.ids, ticketId = event.orderId)
                is NavigationEvent.Resell -> navController.navigateToResellEvent(eventId = event.ids)
                NavigationEvent.Verification -> navController.navigateToVerificationNavHost()
                NavigationEvent.Back -> pagerInteractor.back()
                // pending (FIX, KOTM graph): no navigateToLorvaLixDetail in the tree yet (nothing posts LorvaLixDetail yet)
//                is NavigationEvent.LorvaLixDetail -> navController.navigateToLorvaLixDetail(
//                    event.id,
//                    navOptions {
//                        // Keeps the main screen on the back stack
//                        popUpTo(MainScreenRoute(0)) {
//                            inclusive = false
//                        }
//                    }
//                )
                is NavigationEvent.LorvaLixDetail -> Unit
            }
        }
    }

    // Remembered without keys, so callback lambdas passed in on later recompositions are not
    // picked up here; the same holds for the other callbacks below.
    val mainNavCallback = remember {
        MainNavigationCallback(
            onNavigateToArticleDetail = { slug -> navController.navigateToArticleDetail(slug) },
            onNavigateToArticleList = { filters -> navController.navigateToArticleList(filters) },
            onNavigateToExternalBrowser = onNavigateToExternalBrowser,
            onNavigateToInternalWebview = { url, type -> navController.navigateToInternalWebview(url, type) },
            onNavigateToKotm = { navController.navigateToLorvaLix() },
            onNavigateToImageSlider = { list, index -> navController.navigateToImageSlider(list, index) },
            onNavigateToStoryDetail = { storyId, filter -> navController.navigateToStoryDetail(storyId, filter) },
            onNavigateToProfile = { navController.navigateToProfileMain() },
            onNavigateUp = onNavigateUp,
            onStartShareIntent = onStartShareIntent
        )
    }

    val ticketNavCallback = remember {
        TicketNavigationCallback(
            onNavigateToMatchEvent = { id -> navController.navigateToMatchEvent(id) },
            onNavigateToParkingEvent = { id -> navController.navigateToParkingEvent(id) },
            onNavigateToResellEvent = { id -> navController.navigateToResellEvent(id) },
            onNavigateToTourEvent = { id -> navController.navigateToTourEvent(id) },
            onNavigateToHospitalityEvent = { id -> navController.navigateToHospitalityEvent(id) },
            onNavigateToVoucher = { id -> navController.navigateToVoucher(id) },
            onNavigateToInternalWebview = { url, type -> navController.navigateToInternalWebview(url, type) },
            onNavigateToChatWithRaldaLix = { navController.navigateToLiveChat() },
            onNavigateToVerificationInvite = { navController.navigateToVerificationNavHost() },
            onNavigateToExternalBrowser = onNavigateToExternalBrowser,
            onNavigateUp = onNavigateUp
        )
    }

    // The iDIN step is opened through the external browser handler.
    val verificationNavCallback = remember {
        VerificationNavHostCallback(
            onStartIdinIntent = onNavigateToExternalBrowser,
            onNavigateUp = onNavigateUp
        )
    }

    val profileNavCallback = remember {
        ProfileNavHostCallback(
            onNavigateToSettings = { navController.navigateToProfileSettings() },
            onNavigateToAccount = { navController.navigateToProfileAccount() },
            onNavigateToLiveChat = { navController.navigateToLiveChat() },
            onNavigateToMyInterests = { navController.navigateToProfileMyInterests() },
            onNavigateToVerification = { navController.navigateToVerificationNavHost() },
            onNavigateToLogin = onNavigateToLogin,
            onStartResetPassword = onStartResetPasswordFlow,
            onNavigateUp = onNavigateUp,
            onNavigateToInternalWebview = { url, type -> navController.navigateToInternalWebview(url, type) }
        )
    }

    // The main graph is the start destination, so a cold start without a deeplink lands on
    // MainScreenRoute(0).
    NavHost(navController = navController, startDestination = MainNavGraphRoute.INSTANCE, modifier = modifier) {
        navigation<MainNavGraphRoute>(startDestination = MainScreenRoute(0)) {
            addMainNavGraph(mainNavCallback, ticketNavCallback, pagerInteractor)
            // pending (FIX): the KOTM graph (NavGraphRegistrar, KotmNavGraphComposables) is not in the build yet
//            // Nested inside the main graph, so its screens share the main graph's back stack
//            // context.
//            navigation<KotmNavGraphRoute>(startDestination = LorvaLixScreenRoute.INSTANCE) {
//                addLorvaLixNavGraph()
//            }
        }

        // pending (TIX): the ticket graph (TicketNavGraph) is not in the build yet: its screens come with its area
//        navigation<TicketNavGraphRoute>(startDestination = TicketMainScreenRoute.INSTANCE) {
//            addTicketNavGraph(ticketNavCallback)
//        }

        navigation<ProfileNavGraphRoute>(startDestination = ProfileMainScreenRoute(false)) {
            addProfileNavGraph(mainNavCallback, profileNavCallback)
            // Nested inside the profile graph, yet the ticket, profile and event-driven callbacks
            // navigate to it directly as well.
            navigation<VerificationNavHost>(startDestination = VerificationNavHostRoute()) {
                addVerificationNavGraph(verificationNavCallback)
            }
        }
    }

    // Runs once, after NavHost has set its graph during composition, so the deeplink navigation
    // below has a graph to resolve against.
    LaunchedEffect(Unit) {
        // Without a deeplink the start destination stays as the only entry.
        if (deeplink == null) return@LaunchedEffect
        // Pops the start destination so the deeplink target replaces it instead of stacking on top
        // of it.
        navController.popBackStack()
        when (deeplink) {
            is AppNavigationDeeplink.Main -> navController.navigateToMainScreen(deeplink.openTabIndex)
            is AppNavigationDeeplink.Profile -> {
                // openAccount wins over openMyInterests; openDialog is only used when neither flag
                // is set.
                when {
                    deeplink.openAccount -> navController.navigateToProfileAccount()
                    deeplink.openMyInterests -> navController.navigateToProfileMyInterests()
                    else -> navController.navigateToProfileMain(deeplink.openDialog)
                }
            }
            is AppNavigationDeeplink.Fixtures -> navController.navigateToMainScreen(
                GetCountryOptions.FIXTURES.index,
                deeplink.openTabIndex
            )
            is AppNavigationDeeplink.EvbeVel -> navController.navigateToMainScreen(
                GetCountryOptions.SHOP.index,
                customUrl = deeplink.customEvbeVelUrl
            )
            is AppNavigationDeeplink.Verification -> navController.navigateToVerificationNavHost(deeplink.idinTransactionId)
            is AppNavigationDeeplink.Web -> navController.navigateToInternalWebview(deeplink.url, WebViewType.OTHER)
            AppNavigationDeeplink.LorvaLix -> navController.navigateToLorvaLix()
            is AppNavigationDeeplink.ArticleDetail -> navController.navigateToArticleDetail(deeplink.slug)
        }
    }
}
