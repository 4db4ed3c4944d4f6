/*
 * An abstract activity that hosts a fragment layout and turns deep-link destinations into
 * navigation to the main screen through the nav controller. onCreate starts collecting view-model
 * and logout flows and passes the launch intent to PushIntentHandler. Later intents arrive through
 * onNewIntent and take the same path. Each destination the handler reports goes through
 * dispatchDeepLink, which maps every Destination subtype to one private navigate helper, and from
 * there to an AppNavigationDeeplink. When the view model emits a startup event, the handler's
 * stored pending destination is dispatched and cleared; if there is none, the main screen opens
 * with no target.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation3.MainScreenNavigation
import app.permissions.startup.StartupPermissions
import app.push.deeplink.Destination
import app.push.deeplink.DeepLinkSection
import app.push.deeplink.GetCountryOptions
import app.push.deeplink.MsalApi
import app.push.deeplink.PushIntentHandler
import app.push.deeplink.PushIntentHandler.PushEvent
import app.ui.binding.FragmentHostBinding
import app.usecase.StartupUseCase
import app.util.applyEdgeToEdge
import app.util.navController
import app.webview.PdfIntentBuilder
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import javax.inject.Inject
import logout.LogoutController
import notification.NotificareModules
import kotlinx.coroutines.launch

abstract class DeepLinkActivity : AppCompatActivity() {
    @Inject lateinit var deepLinkHandler: PushIntentHandler
    @Inject lateinit var permissionsHandler: StartupPermissions
    @Inject lateinit var pushNotifications: NotificareModules
    @Inject lateinit var tryEnableLocationUpdates: StartupUseCase
    @Inject lateinit var logoutBroadcastReceiver: LogoutController
    @Inject lateinit var analyticsTracker: PdfIntentBuilder

    /**
     * Inflation waits until setContentView first reads binding.root; NONE skips synchronisation
     * because the binding is only read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentHostBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<IsUserBelowLegalBettingAge>()

    private fun navigateToSearch(slug: String) {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.ArticleDetail(slug)))
    }

    private fun navigateToProfile(text: String) {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.EvbeVel(text)))
    }

    private fun navigateToTab(tab: MsalApi) {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.Fixtures(tab.index)))
    }

    private fun navigateToHome() {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.LorvaLix))
    }

    private fun navigateToDefault() {
        // A null deeplink opens the main screen without any target screen, which is the fallback
        // when no destination is pending.
        navController.navigate(MainScreenNavigation.navigateToMainScreen(null))
    }

    private fun navigateToRoute(direction: GetCountryOptions) {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.Main(direction.index)))
    }

    private fun navigateToRoot() {
        // Uses mainScreen() rather than navigateToMainScreen, so no deeplink argument is passed at
        // all.
        navController.navigate(MainScreenNavigation.mainScreen())
    }

    /**
     * At most one flag is true. For example, ACCOUNT gives Profile(true, false, false), and a
     * section matching none of the three gives all false.
     */
    private fun navigateToSection(section: DeepLinkSection) {
        val showInterests = section == DeepLinkSection.MY_INTERESTS
        val showAccount = section == DeepLinkSection.ACCOUNT
        val showQr = section == DeepLinkSection.QR
        val deeplink = AppNavigationDeeplink.Profile(showAccount, showInterests, showQr)
        navController.navigate(MainScreenNavigation.navigateToMainScreen(deeplink))
    }

    /**
     * VerificationDestination uses the null default, while IdinDestination passes its id through.
     */
    private fun navigateToVerification(idinTransactionId: String? = null) {
        navController.navigate(
            MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.Verification(idinTransactionId))
        )
    }

    private fun navigateToWeb(url: String) {
        navController.navigate(MainScreenNavigation.navigateToMainScreen(AppNavigationDeeplink.Web(url)))
    }

    private fun handlePendingDeepLink() {
        // The permission request runs in its own coroutine, so the destination is dispatched
        // without waiting for it to finish.
        lifecycleScope.launch { permissionsHandler.requestStartupPermissions() }
        viewModel.onStartupEventHandled()

        // also returns the non-null destination, so navigateToDefault runs only when nothing is
        // pending. Clearing after dispatch stops a later startup event from replaying the same
        // destination.
        deepLinkHandler.pendingDestination?.also { destination ->
            dispatchDeepLink(destination)
            deepLinkHandler.clearPendingDestination()
        } ?: navigateToDefault()
    }

    private fun dispatchDeepLink(destination: Destination) {
        when (destination) {
            is Destination.SlugDestination -> navigateToSearch(destination.slug)
            // An unknown destination leaves navigation unchanged.
            Destination.UnknownDestination -> Unit
            is Destination.SecondDirectionDestination -> navigateToRoute(destination.direction)
            Destination.VerificationDestination -> navigateToVerification()
            is Destination.IdinDestination -> navigateToVerification(destination.idinId)
            Destination.LorvaLixDestination -> navigateToHome()
            is Destination.ThirdDirectionDestination -> navigateToSection(destination.direction)
            is Destination.DirectionDestination -> navigateToTab(destination.direction)
            is Destination.TextDestination -> navigateToProfile(destination.text)
            is Destination.CustomUrlDestination -> navigateToWeb(destination.customUrl)
        }
    }

    private fun navigateToRootIfRequired(shouldNavigate: Boolean) {
        // A false emission is ignored.
        if (shouldNavigate) navigateToRoot()
    }

    private fun observeViewModelState() {
        val startupEvents = viewModel.startupEvents()
        lifecycle.coroutineScope.launch {
            // Startup events are collected from CREATED onward, so they are still handled while
            // the activity is stopped. flowWithLifecycle cancels collection below the given state
            // and restarts it on return.
            startupEvents.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { handlePendingDeepLink() }
        }

        val logoutEvents = logoutBroadcastReceiver.events
        lifecycle.coroutineScope.launch {
            // Logout and root-navigation collection pause below STARTED, which matches the window
            // in which the logout receiver is registered.
            logoutEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { viewModel.onLogoutStateChanged(it) }
        }

        val rootNavigationRequests = viewModel.rootNavigationRequests()
        lifecycle.coroutineScope.launch {
            rootNavigationRequests.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { navigateToRootIfRequired(it) }
        }
    }

    private fun handleIntent(intent: Intent) {
        // Each intent gets its own coroutine. onDestination dispatches at once; on a
        // NotificationEvent, the notification is shown first.
        lifecycleScope.launch {
            deepLinkHandler.onIntentReceived(
                intent = intent,
                onDestination = { dispatchDeepLink(it) },
                onEvent = { event ->
                    when (event) {
                        is PushEvent.ActionEvent ->
                            pushNotifications.pushUi.presentAction(
                                this@DeepLinkActivity,
                                event.notification,
                                event.action,
                            )
                        is PushEvent.NotificationEvent -> {
                            pushNotifications.pushUi.presentNotification(
                                this@DeepLinkActivity,
                                event.notification
                            )
                            // Registering this callback lets a destination that is resolved after
                            // the notification is shown still reach dispatchDeepLink.
                            deepLinkHandler.setDestinationCallback {
                                dispatchDeepLink(it)
                            }
                        }
                    }
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is applied before super.onCreate and before the content view is set.
        applyEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeViewModelState()
        handleIntent(intent)

        // The media-search flag is set before onActivityCreated is called.
        if (intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
            viewModel.setLaunchedFromMediaSearch(true)
        }
        viewModel.onActivityCreated()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onStart() {
        super<AppCompatActivity>.onStart()

        // Register and unregister are paired across onStart and onStop, so logout broadcasts are
        // received only while the activity is started.
        logoutBroadcastReceiver.register()
        lifecycleScope.launch { tryEnableLocationUpdates() }
        pushNotifications.pushUi.addLifecycleListener(deepLinkHandler)
    }

    override fun onStop() {
        super<AppCompatActivity>.onStop()

        logoutBroadcastReceiver.unregister()

        // The view model is told about a stop only when background location has not been granted.
        if (!permissionsHandler.isBackgroundLocationGranted()) viewModel.onStopWithoutLocationPermission()

        // Removes the listener that onStart added, keeping the push UI's listener registration
        // matched to the started state.
        pushNotifications.pushUi.removeLifecycleListener(deepLinkHandler)
    }

    companion object
}
