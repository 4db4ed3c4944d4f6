/*
 * Hosts the main screen and turns deep links, notification taps and ViewModel events into
 * navigation requests. onCreate starts two collectors: one on viewModel.events, which runs the
 * pending-deep-link check for each event, and one on deepLinkHandler.resolve for the launch
 * intent, with onNewIntent adding more. DeepLinkHandler is shared state: it stores a pending
 * action that is read and then cleared, and it is registered as a presenter lifecycle listener
 * from onStart to onStop. The lateinit handlers must be assigned before onCreate runs, or the
 * first access throws.
 */
package com.valraro.ajax.ui.xml.main

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import m30.DeepLinkHandler
import m30.GetHomeUseCase
import m30.RadioArtFileProvider
import m30.SearchTab
import np.NavigationRequest
import np.R
import o30.PermissionsHandler
import qv.ActivityMainBinding
import b00.PushNotifications
import ux.TryEnableLocationUpdates
import xz.navigator

open class MainActivity : AppCompatActivity() {

    companion object

    private val viewModel: MainViewModel by viewModels()

    lateinit var tryEnableLocationUpdates: TryEnableLocationUpdates

    lateinit var pushNotifications: PushNotifications

    lateinit var permissionsHandler: PermissionsHandler

    lateinit var deepLinkHandler: DeepLinkHandler

    /**
     * NONE skips synchronisation, since the binding is only used from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Permissions are requested and the user registered before any routing, whether or not a
     * pending link exists.
     */
    private fun handlePendingDeepLink() {
        permissionsHandler.requestPermissions()
        viewModel.registerUser()
        val deepLinkAction = deepLinkHandler.pendingAction()
        if (deepLinkAction != null) {
            routeDeepLink(deepLinkAction)
            // Cleared after routing, so the same action cannot be handled a second time on a later
            // event.
            deepLinkHandler.clearPendingAction()
        } else {
            // With no pending action, navigation falls back to a resource request with id -1.
            navigateToResource(-1)
        }
    }

    private fun routeDeepLink(action: GetHomeUseCase) {
        when (action) {
            // Idle makes no navigation request.
            GetHomeUseCase.Idle        -> Unit
            is GetHomeUseCase.ExternalUrl -> navigateToUrl(action.url)
            is GetHomeUseCase.Page       -> navigateToPage(action.page, action.flag)
            is GetHomeUseCase.Search     -> navigateToSearchResults(action.query)
            is GetHomeUseCase.Resource   -> navigateToResource(action.resId)
            // Without a code, the verification request gets null.
            GetHomeUseCase.VerificationDefault -> navigateToVerification()
            is GetHomeUseCase.Verification        -> navigateToVerification(action.code)
            GetHomeUseCase.Help        -> navigateToHelp()
            is GetHomeUseCase.Browser         -> navigateToBrowser(action.url)
            is GetHomeUseCase.MainTabAction   -> navigateToMainTab(action.tab)
            is GetHomeUseCase.SearchTabAction -> navigateToSearchTab(action.tab)
        }
    }

    private fun handleIntent(intent: Intent) {
        // Each call starts its own collector, which lasts until the flow ends or the activity is
        // destroyed.
        lifecycleScope.launch {
            deepLinkHandler.resolve(intent).collect { result ->
                when (result) {
                    is DeepLinkHandler.Result.Presentation -> pushNotifications.presenter.presentAction(
                        this@MainActivity, result.target, result.mode
                    )
                    is DeepLinkHandler.Result.Route -> routeDeepLink(result.action)
                    is DeepLinkHandler.Result.Notification -> {
                        pushNotifications.presenter.presentNotification(
                            this@MainActivity,
                            result.notification
                        )
                        // The callback is registered only after the notification is shown, so a
                        // later action from it is routed like any other deep link.
                        deepLinkHandler.setNavigationCallback { routeDeepLink(it) }
                    }
                }
            }
        }
    }

    private fun navigateToUrl(url: String) {
        navigator(this).navigate(NavigationRequest.url(url))
    }

    private fun navigateToPage(page: String, flag: Boolean) {
        navigator(this).navigate(NavigationRequest.page(flag, page))
    }

    private fun navigateToSearchResults(query: String) {
        navigator(this).navigate(NavigationRequest.resource(R.id.nav_search, query = query))
    }

    private fun navigateToSearchTab(tab: SearchTab) {
        navigator(this).navigate(
            when (tab) {
                // All search tabs open the same nav_matches destination and differ only by index:
                // MATCHES 0, RESULTS 1, RANKINGS 2.
                SearchTab.MATCHES  -> NavigationRequest.resource(R.id.nav_matches, 0)
                SearchTab.RESULTS  -> NavigationRequest.resource(R.id.nav_matches, 1)
                SearchTab.RANKINGS -> NavigationRequest.resource(R.id.nav_matches, 2)
            }
        )
    }

    private fun navigateToHelp() {
        navigator(this).navigate(NavigationRequest.help())
    }

    private fun navigateToMainTab(tab: RadioArtFileProvider) {
        navigator(this).navigate(
            when (tab) {
                // MAIN sets no flag; each other tab sets exactly one open flag.
                RadioArtFileProvider.MAIN         -> NavigationRequest.mainTab()
                RadioArtFileProvider.ACCOUNT      -> NavigationRequest.mainTab(openAccount = true)
                RadioArtFileProvider.MY_INTERESTS -> NavigationRequest.mainTab(openMyInterests = true)
                RadioArtFileProvider.QR           -> NavigationRequest.mainTab(openQr = true)
            }
        )
    }

    private fun navigateToResource(resId: Int) {
        navigator(this).navigate(NavigationRequest.resource(resId))
    }

    private fun navigateToVerification(code: String? = null) {
        navigator(this).navigate(NavigationRequest.verification(code))
    }

    private fun navigateToBrowser(url: String) {
        navigator(this).navigate(NavigationRequest.browser(url))
    }

    private fun observeNavigation() {
        val events = viewModel.events
        // CREATED keeps collection active from creation until destruction, so events also arrive
        // while stopped.
        lifecycle.coroutineScope.launch {
            events
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    handlePendingDeepLink()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the collectors start, so navigation never runs against an
        // empty layout.
        setContentView(binding.root)

        observeNavigation()
        handleIntent(intent)

        // A media-search intent also emits a true state to the ViewModel, in addition to normal
        // intent handling.
        if (intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
            viewModel.emitState(true)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored.
        intent?.let { handleIntent(it) }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // Runs in a coroutine so the suspending location call does not hold up onStart.
            tryEnableLocationUpdates()
        }
        // Paired with the removal in onStop, so the handler only listens while the activity is
        // started.
        pushNotifications.presenter.addLifecycleListener(deepLinkHandler)
        viewModel.updateUnreadCount()
    }

    override fun onStop() {
        super.onStop()
        // Geolocation updates are turned off only when the permission is still not granted.
        if (!permissionsHandler.isGranted()) {
            viewModel.disableGeoLocationUpdates()
        }
        pushNotifications.presenter.removeLifecycleListener(deepLinkHandler)
    }
}
