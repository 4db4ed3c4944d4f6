/*
 * Shows the home screen: a pull-to-refresh list of items, plus an optional radio player, an error
 * view and a loading indicator. HomeViewModel exposes several flows that are collected in
 * onCreate, and each one drives a single view update, so the fragment only renders state. Taps
 * inside list items come back from HomeDisplayController as callback events. Those events are
 * routed to main-tab navigation, an external browser, a share sheet, analytics or the error
 * logger. Data loads in onCreate and again on every pull-to-refresh, while the view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.valraro.ajax.ui.xml.home

import analytics.AnalyticsEvent
import analytics.PageViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import article.ArticleType
import browser.ExternalBrowserIntentProvider
import com.google.android.material.snackbar.Snackbar
import com.valraro.ajax.component.analytics.AnalyticsViewModel
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import com.valraro.ajax.ui.xml.home.controller.HomeDisplayController
import com.valraro.ajax.ui.xml.home.controller.callback.HomeDisplayControllerCallback
import com.valraro.ajax.ui.xml.home.model.HomeRadioDisplay
import com.valraro.ajax.ui.xml.main.tabs.MainTabsDestination
import databinding.HomeFragmentBinding
import decoration.SpacingItemDecoration
import error.display.ErrorDisplay
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.ErrorLogger
import navigation.MainTabsNavigator
import strings.GetStringForKeyUseCase
import tiles.HomeTile.TileAction
import tiles.HomeTile.TileAction.TileActionType

/**
 * Acts as its own refresh listener; setupRecyclerView registers this instance on the root
 * SwipeRefreshLayout.
 */
class HomeFragment : BaseHomeFragment(), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var getStringForKey: GetStringForKeyUseCase

    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentProvider

    private val homeViewModel: HomeViewModel by viewModels()

    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    /**
     * Lazy because requireContext needs an attached fragment; the first access happens in
     * setupRecyclerView or updateList. Every controller event is forwarded to
     * onHomeDisplayControllerCallback, and the controller instance outlives view recreation
     * because it is a fragment field.
     */
    private val displayController: HomeDisplayController by lazy {
        HomeDisplayController(requireContext()) { event -> onHomeDisplayControllerCallback(event) }
    }

    /**
     * Null outside the view lifecycle; requireBinding throws an IllegalArgumentException if it is
     * read while null.
     */
    private var binding: HomeFragmentBinding? = null
    private val requireBinding: HomeFragmentBinding
        get() = requireNotNull(binding)
    /**
     * Remembers the last radio connection state, so setupRecyclerView can restore the radio view's
     * visibility on a freshly created view.
     */
    private var radioVisible: Boolean = false

    /**
     * Collectors are started here, once per fragment instance rather than once per view, so a
     * recreated view does not get duplicate collectors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeFlows()
        loadHome()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The radio is disconnected together with the view, before the binding is dropped.
        homeViewModel.disconnectRadio()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.setRadioPlaying(playing = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        reportPageView()
    }

    override fun onRefresh() {
        homeViewModel.setRadioPlaying(playing = true)
        loadHome()
    }

    private fun observeFlows() {
        // flowWithLifecycle uses the fragment lifecycle and collects only while it is at least
        // STARTED, a state reached after onViewCreated, so the requireBinding calls in these
        // collectors find a binding.
        lifecycle.coroutineScope.launch {
            homeViewModel.loading.flowWithLifecycle(lifecycle).collect(::setRefreshing)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.connectionEvents.flowWithLifecycle(lifecycle).collect(::showSnackbar)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.effects.flowWithLifecycle(lifecycle).collect(::updateErrorView)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.items.flowWithLifecycle(lifecycle).collect(::updateList)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.events.flowWithLifecycle(lifecycle).collect(::updateRadio)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.radioConnected.flowWithLifecycle(lifecycle).collect(::setRadioEnabled)
        }
        lifecycle.coroutineScope.launch {
            homeViewModel.connectionState.flowWithLifecycle(lifecycle).collect(::setRadioPlaying)
        }
    }

    /**
     * Only the end of loading clears isRefreshing; the refresh spinner is started by the swipe
     * gesture itself. The loading view mirrors the flag in both directions.
     */
    private fun setRefreshing(loading: Boolean) {
        if (!loading) {
            requireBinding.root.isRefreshing = false
        }
        requireBinding.homeLoadingView.isVisible = loading
    }

    /**
     * A false emission shows nothing. The snackbar is attached to the activity's content view and
     * is skipped when the fragment has no activity.
     */
    private fun showSnackbar(should: Boolean) {
        if (!should) {
            return
        }
        activity?.let { activity ->
            Snackbar.make(
                activity.findViewById<View>(android.R.id.content),
                getString(shared.R.string.asap),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A new item list hides any error view before the items are handed to the controller for
     * display.
     */
    private fun updateList(items: List<HomeItem>) {
        showError(false)
        displayController.setData(items)
    }

    private fun updateRadio(effectUi: HomeRadioDisplay?) {
        requireBinding.homeRadioView.setDisplay(effectUi)
    }

    /**
     * A null error hides the error view; a non-null error shows it and passes it on for rendering.
     */
    private fun updateErrorView(error: ErrorDisplay?) {
        val shouldShow = error != null
        showError(shouldShow)
        if (error != null) {
            requireBinding.homeErrorComposeView.setDisplay(error)
        }
    }

    private fun showError(should: Boolean) {
        requireBinding.homeErrorComposeView.isVisible = should
    }

    /**
     * The play/pause and volume listeners are wired to the ViewModel only when connected; a
     * disconnect just hides the radio view.
     */
    private fun setRadioEnabled(radioConnected: Boolean) {
        radioVisible = radioConnected
        if (radioConnected) {
            requireBinding.homeRadioView.onPlayPauseListener = homeViewModel::onRadioPlayPauseClicked
            requireBinding.homeRadioView.onVolumeListener = homeViewModel::setAjaxRadioVolume
            requireBinding.homeRadioView.isVisible = true
        } else {
            requireBinding.homeRadioView.isVisible = false
        }
    }

    private fun setRadioPlaying(playing: Boolean) {
        requireBinding.homeRadioView.setPlaying(playing)
    }

    private fun loadHome() {
        homeViewModel.loadHomeData()
    }

    private fun setupRecyclerView() {
        requireBinding.recyclerView.setController(displayController)
        // If a decoration is already present, the one at index 0 is removed first, so repeated
        // setup does not stack spacing.
        if (requireBinding.recyclerView.itemDecorationCount > 0) requireBinding.recyclerView.removeItemDecorationAt(0)
        requireBinding.recyclerView.addItemDecoration(SpacingItemDecoration(resources))
        requireBinding.root.setOnRefreshListener(this)
        requireBinding.homeRadioView.isVisible = radioVisible
    }

    private fun reportPageView() {
        analyticsViewModel.trackAnalytic(PageViewEvent())
    }

    /**
     * DefaultTab is matched by equality rather than by type; NoOp events are ignored.
     */
    private fun onHomeDisplayControllerCallback(event: HomeDisplayControllerCallback) {
        when (event) {
            is HomeDisplayControllerCallback.TileClick -> handleTileAction(event.action)
            is HomeDisplayControllerCallback.MainTabs -> openMainTabs()
            is HomeDisplayControllerCallback.VideoTab -> openVideoTab()
            is HomeDisplayControllerCallback.NoOp -> Unit
            HomeDisplayControllerCallback.DefaultTab -> openDefaultTab()
            is HomeDisplayControllerCallback.ShareRequested -> shareText(event.text)
            is HomeDisplayControllerCallback.OpenUrl -> openUrl(event.url)
            is HomeDisplayControllerCallback.TabByQuery -> openTabByQuery(event.query)
            is HomeDisplayControllerCallback.ErrorReport -> ErrorLogger.log(event.message)
        }
    }

    private fun openMainTabs() {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.create(null),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun openVideoTab() {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.create(ArticleFilters(listOf(ArticleType.VIDEO))),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun openTabByQuery(query: String) {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.byQuery(query),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun openDefaultTab() {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.defaultTab(),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun handleTileAction(action: TileAction) {
        // Any action type other than these three is ignored.
        when (action.type) {
            TileActionType.KOTM -> handleKotm(action.id)
            TileActionType.SPONSOR -> handleSponsor(action)
            TileActionType.DY -> handleDyAction(action)
            else -> Unit
        }
    }

    private fun handleKotm(id: String) {
        // The analytics id comes from a string lookup by key, not from the tile; the tile id is
        // used only as the navigation key.
        val event = AnalyticsEvent(id = getStringForKey.getString("analytics_click_matchday_kotm"))
        analyticsViewModel.trackAnalytic(event)
        openTabByKey(id)
    }

    /**
     * Analytics and sponsor selection run before any navigation. isLive decides how tabName is
     * used: for a live tile, tabName is opened as a URL in the browser; otherwise it is used as a
     * tab name. A null tabName leaves only the tracking and the selection.
     */
    private fun handleSponsor(action: TileAction) {
        analyticsViewModel.trackAnalytic(AnalyticsEvent(id = action.id))
        homeViewModel.selectSponsor(action.id)
        if (action.isLive) {
            action.tabName?.let(::openUrl)
        } else {
            action.tabName?.let(::openTabByName)
        }
    }

    /**
     * Same as a non-live sponsor tile, but without the sponsor selection.
     */
    private fun handleDyAction(action: TileAction) {
        analyticsViewModel.trackAnalytic(AnalyticsEvent(id = action.id))
        action.tabName?.let(::openTabByName)
    }

    private fun openTabByKey(key: String) {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.byKey(key),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun openTabByName(name: String) {
        MainTabsNavigator.navigate(
            this,
            MainTabsDestination.byName(name),
            MainTabsNavigator.navOptions(this),
        )
    }

    private fun openUrl(url: String) {
        // Resolving the intent runs in lifecycleScope, so the work is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.resolve(url)
            startActivity(intent)
        }
    }

    private fun shareText(text: String) {
        // The chooser title is looked up by key, and the shared text is sent with a plain-text
        // MIME type.
        val title = getStringForKey.getString("share_chooser_title")
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setChooserTitle(title)
            .setText(text)
            .startChooser()
    }
}
