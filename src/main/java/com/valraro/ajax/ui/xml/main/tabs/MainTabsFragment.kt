/*
 * Hosts a tab pager whose tabs come from navigation arguments, and reacts to three view-model or
 * broadcast flows: reservation popup visibility, profile icon display and a notification count.
 * The three collectors are launched in onCreate but only run while the fragment is at least
 * STARTED. The binding and tab mediator are built once the view exists and are torn down in
 * onDestroyView, with the mediator detached before the binding is dropped. Flow values, dialog
 * buttons, header clicks and tab menu events all pass through companion functions, which take the
 * fragment as an argument and call back into its private methods.
 */
package com.valraro.ajax.ui.xml.main.tabs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import databinding.MainTabsBinding
import easteregg.EasterEgg
import extensions.applyStatusBarColor
import extensions.navigateSafely
import extensions.navigationOptions
import javax.inject.Inject
import kotlinx.coroutines.launch
import maintabs.MainTabsFragmentArgs
import maintabs.MainTabsViewModel
import notifications.CloseNotificationBroadcast
import profile.ProfileIconDisplay
import resources.StatusBarColors
import resources.TabMenuIds
import strings.StringProvider
import tabconfig.TabAdapter
import tabconfig.TabConfig
import tabpager.TabMediator
import tabpager.TabPagerAdapter

@AndroidEntryPoint
class MainTabsFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: MainTabsBinding? = null

    @Inject
    lateinit var easterEgg: EasterEgg

    @Inject
    lateinit var getStringForKey: StringProvider

    @Inject
    lateinit var closeNotificationBroadcast: CloseNotificationBroadcast

    /**
     * Both are set by setupTabs, so a selectTab call before then selects nothing.
     */
    private var tabMediator: TabMediator? = null
    private var tabConfig: TabConfig? = null

    private val viewModel: MainTabsViewModel by viewModels()
    private val args: MainTabsFragmentArgs by navArgs()

    /**
     * requireNotNull throws IllegalArgumentException if the view has been destroyed or not yet
     * inflated.
     */
    private fun getBinding() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // flowWithLifecycle cancels collection below STARTED and restarts it on each later start,
        // so every collector subscribes again after the fragment returns to the foreground.
        lifecycle.coroutineScope.launch {
            viewModel.observeReservationPopup()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { isVisible -> onPopupChanged(this@MainTabsFragment, isVisible) }
        }
        lifecycle.coroutineScope.launch {
            viewModel.observeProfileIconDisplay()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { display -> onDisplayChanged(this@MainTabsFragment, display) }
        }
        lifecycle.coroutineScope.launch {
            closeNotificationBroadcast.countFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { count -> onBadgeCountChanged(this@MainTabsFragment, count) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = MainTabsBinding.inflate(inflater, container, false)
        // Skipped when the fragment is not attached to an activity.
        activity?.let { applyStatusBarColor(it, StatusBarColors.DEFAULT) }

        return getBinding().root
    }

    override fun onDestroyView() {
        // Detached first because the mediator is built on the tab layout and pager from this
        // binding.
        tabMediator?.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration follows onStart and onStop, the same STARTED window in which the count flow
        // is collected.
        closeNotificationBroadcast.register()
    }

    override fun onStop() {
        super.onStop()
        closeNotificationBroadcast.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        setupEasterEgg()
        // Called only after tabs and the header are set up, so anything the view model emits
        // afterwards finds the views ready.
        viewModel.onViewReady()
    }

    private fun setupEasterEgg() {
        val binding = getBinding()
        // A click on the tab header navigates to the default destination.
        binding.fragmentTabHeader.setOnHeaderClickListener { onEasterEggClicked(this) }
        easterEgg.attach(binding.fragmentTabHeader.ajaxLogo, binding.fragmentTabConfetti)
    }

    private fun navigateToTickets() {
        // Passes on the same tabData this fragment received.
        val destination = MainTabsFragmentDirections.actionToTickets(args.tabData)
        navigateSafely(this, destination, navigationOptions(this))
    }

    private fun navigateToDefault() {
        val destination = MainTabsFragmentDirections.actionToDefault()
        navigateSafely(this, destination, navigationOptions(this))
    }

    private fun updateBadgeCount(count: Int?) {
        // A null count is dropped, so the view model only ever receives non-null counts.
        count?.let(viewModel::updateNotificationCount)
    }

    private fun updateProfileIcon(display: ProfileIconDisplay) {
        getBinding().fragmentTabHeader.setProfileIconDisplay(display)
    }

    private fun showReservationPopup(isVisible: Boolean) {
        // Each true value builds and shows a new dialog, and a false value shows nothing. Because
        // the dialog is not cancelable, it closes only through one of its three buttons.
        if(isVisible) {
            AlertDialog.Builder(requireActivity())
                .setMessage(getStringForKey.getString("reservation_popup_description"))
                .setTitle(getStringForKey.getString("reservation_popup_title"))
                .setCancelable(false)
                .setNeutralButton(getStringForKey.getString("reservation_popup_remember_me")) { dialog, which ->
                    onRememberMeClicked(this, dialog, which)
                }
                .setPositiveButton(getStringForKey.getString("reservation_popup_go_to_tickets")) { dialog, which ->
                    onGoToTicketsClicked(this, dialog, which)
                }
                .setNegativeButton(getStringForKey.getString("reservation_popup_do_not_show_again")) { dialog, which ->
                    onDoNotShowAgainClicked(this, dialog, which)
                }
                .create()
                .show()
        }
    }

    // Falls back to the first tab when the menu id has no known position
    private fun selectTab(tabMenuId : Int) {
        // The fallback also applies while tabConfig is still null, though selection then does
        // nothing if the mediator is also null.
        tabMediator?.selectTab(tabConfig?.positionOf(tabMenuId) ?: 0)
    }

    private fun setupTabs() {
        getBinding().let { binding ->

            val startDestinationId = args.startDestinationId
            val tabData = args.tabData
            // Stored in the field so that later selectTab calls can map menu ids to pager
            // positions.
            val tabConfig = TabConfig(startDestinationId, tabData)
            this.tabConfig = tabConfig

            val tabAdapter = TabAdapter(requireContext(), tabConfig.tabs())
            val pagerAdapter = TabPagerAdapter(this, tabAdapter)

            binding.fragmentTabViewPager.adapter = pagerAdapter
            // Keeps the adapter's current position in step with the page shown, including pages
            // changed through the tab layout.
            binding.fragmentTabViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        pagerAdapter.setCurrentPosition(position)
                    }
                }
            )

            // Tab menu events are passed to onTabMenuEvent, and the mediator is attached as soon
            // as it is built.
            tabMediator = TabMediator(
                binding.fragmentTabTabLayout,
                binding.fragmentTabViewPager,
                tabAdapter
            ) { tabMenuId -> onTabMenuEvent(this, tabMenuId) }.also { mediator ->
                mediator.attach()
            }

            // With swiping disabled, pages change only through the tab layout or selectTab. The
            // pager keeps one page on each side of the current one.
            binding.fragmentTabViewPager.isUserInputEnabled = false
            binding.fragmentTabViewPager.offscreenPageLimit = 1

            // A value of -1 means no tab was requested, so the pager stays on its initial page.
            if (args.selectedTabMenuId != -1) {
                selectTab(args.selectedTabMenuId)
            }
        }

    }

    /**
     * Each function takes the fragment explicitly and forwards to one of its private methods.
     */
    companion object {
        private fun onBadgeCountChanged(fragment: MainTabsFragment, count: Int?) {
            fragment.updateBadgeCount(count)
        }

        private fun onDisplayChanged(fragment: MainTabsFragment, display: ProfileIconDisplay) {
            fragment.updateProfileIcon(display)
        }

        private fun onPopupChanged(fragment: MainTabsFragment, isVisible: Boolean) {
            fragment.showReservationPopup(isVisible)
        }

        private fun onEasterEggClicked(fragment: MainTabsFragment) {
            fragment.navigateToDefault()
        }

        private fun onGoToTicketsClicked(fragment: MainTabsFragment, dialog: DialogInterface, which: Int) {
            // Only this button also switches tabs. Like "remember me" it keeps the popup enabled,
            // while "do not show again" turns it off.
            fragment.selectTab(TabMenuIds.TICKETS)
            fragment.viewModel.setShowReservationPopupAgain(true)
        }

        private fun onDoNotShowAgainClicked(fragment: MainTabsFragment, dialog: DialogInterface, which: Int) {
            fragment.viewModel.setShowReservationPopupAgain(false)
        }

        private fun onRememberMeClicked(fragment: MainTabsFragment, dialog: DialogInterface, which: Int) {
            fragment.viewModel.setShowReservationPopupAgain(true)
        }

        private fun onTabMenuEvent(fragment: MainTabsFragment, tabMenuId: Int) {
            // Only SHORTCUT triggers navigation; any other id is ignored.
            when(tabMenuId) {
                TabMenuIds.SHORTCUT -> fragment.navigateToTickets()
            }
        }
    }

}
