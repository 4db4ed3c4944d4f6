/*
 * Shows the user's tickets in a list and turns taps on that list into navigation to other screens.
 * TicketsViewModel supplies five flows, collected from onCreate while the fragment is at least
 * STARTED. They drive the list data, the loader, the swipe-refresh indicator, detail navigation
 * and a confirmation dialog. Reloads start on view creation, on swipe-to-refresh and when the
 * fragment becomes visible, and each one calls into the view model. List taps come back through
 * TicketsDisplayController as TicketDisplayControllerCallback values, and the view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.valraro.ajax.ui.xml.tickets.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import browser.ExternalBrowserIntentProvider
import com.valraro.ajax.component.analytics.AnalyticsViewModel
import com.valraro.ajax.ui.xml.tickets.main.analytics.TicketAnalyticsViewModel
import com.valraro.ajax.ui.xml.tickets.main.controller.TicketsDisplayController
import com.valraro.ajax.ui.xml.tickets.main.controller.callback.TicketDisplayControllerCallback
import analyticsevent.AnalyticsEvent
import databinding.TicketsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.MatchTabLabels
import navigation.NavigationDirections
import navigationhelper.NavigationHelper
import pageview.ReportPageViewUseCase
import ticketdisplay.TicketDetailEvent
import ticketdisplay.TicketsDisplay

/**
 * The fragment is its own swipe-refresh listener, registered in setupViews and cleared in
 * onDestroyView.
 */
class TicketsFragment :
    BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener {

    private val ticketsViewModel: TicketsViewModel by viewModels()
    private val ticketAnalyticsViewModel: TicketAnalyticsViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentProvider

    /**
     * Null outside the view lifecycle; reading binding while this is null makes requireNotNull
     * throw IllegalArgumentException.
     */
    private var _binding: TicketsBinding? = null
    private val binding: TicketsBinding
        get() = requireNotNull(_binding)

    /**
     * Created with the fragment rather than the view, so the same controller is reattached to each
     * new list in setupViews, and every callback it raises goes to
     * onTicketDisplayControllerCallback.
     */
    private val ticketsDisplayController = TicketsDisplayController(::onTicketDisplayControllerCallback)

    /**
     * Held so a visible dialog is not stacked with another and so it can be dismissed when the
     * view is destroyed.
     */
    private var dialog: AlertDialog? = null

    override fun onRefresh() {
        // A user swipe passes true, while the first load from onViewCreated passes false.
        refreshTickets(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors start here, before a view exists. They run only while the fragment is
        // STARTED, which a fragment reaches after onViewCreated and leaves before onDestroyView,
        // so binding is set whenever they touch it.
        observeFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TicketsBinding.inflate(inflater, container, false)

        // Paired with the unbind in onDestroyView, using the same reserved-filter controller from
        // the view model.
        NavigationHelper.bind(this, ticketsViewModel.getReservedFilterController())

        return binding.root
    }

    override fun onDestroyView() {
        // Teardown uses binding before _binding is cleared further down, since binding throws once
        // it is null.
        binding.ticketsRefresh.setOnRefreshListener(null)

        dialog?.dismiss()
        dialog = null

        NavigationHelper.unbind(this, ticketsViewModel.getReservedFilterController())

        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Passes false, unlike the swipe path in onRefresh.
        refreshTickets(false)

        ticketAnalyticsViewModel.trackTicketPage(ReportPageViewUseCase.MAIN)
        analyticsViewModel.trackAnalytic(AnalyticsEvent())
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only the change to visible reloads, and it goes through the view model's own
        // refreshTickets, not this class's six-call refreshTickets.
        if (menuVisible) ticketsViewModel.refreshTickets()
    }

    private fun navigateToStart() {
        NavigationHelper.navigate(
            this,
            NavigationDirections.toStart(null, null),
            NavigationHelper.navController(this),
        )
    }

    private fun setupViews() {
        binding.ticketsRefresh.setOnRefreshListener(this)
        binding.ticketsList.setController(ticketsDisplayController)
        // Sets a one-millisecond delay for removing the adapter when the list detaches.
        binding.ticketsList.setDelayMsWhenRemovingAdapterOnDetach(1)
    }

    private fun refreshTickets(showDialog: Boolean) {
        // Each call asks the view model to update one part of the screen; only the first two
        // receive showDialog.
        ticketsViewModel.setTicketEventsActive(showDialog)
        ticketsViewModel.updateResellTickets(showDialog)
        ticketsViewModel.updateRaldalixVisibility()
        ticketsViewModel.updateVerificationStatus()
        ticketsViewModel.updateReservedSeason()
        ticketsViewModel.loadVouchers()
    }

    private fun openDetail(ticketDetailEvent: TicketDetailEvent) {
        NavigationHelper.navigate(
            this,
            NavigationDirections.toDetail(ticketDetailEvent.detail()),
            NavigationHelper.navController(this),
        )
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        binding.ticketsLoader.isVisible = isVisible
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.ticketsRefresh.isRefreshing = isRefreshing
    }

    private fun showConfirmDialog() {
        // Builds a new dialog only when none exists or the previous one is no longer showing, so
        // repeated refresh signals never stack dialogs.
        if (dialog?.isShowing == false || dialog == null) {
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(MatchTabLabels.dialogTitle))
                .setMessage(getString(MatchTabLabels.dialogMessage))
                .setPositiveButton(getString(MatchTabLabels.dialogConfirm)) { dialog, _ ->
                    dialog.cancel()
                    // The dialog is cancelled first, then the app navigates to the start
                    // destination with both arguments null.
                    navigateToStart()
                }
                .setNegativeButton(getString(MatchTabLabels.dialogCancel)) { dialog, _ -> dialog.cancel() }
                .create()
            dialog?.show()
        }
    }

    private fun onTicketDisplayControllerCallback(callback: TicketDisplayControllerCallback) {
        when (callback) {
            is TicketDisplayControllerCallback.OpenTicket -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toTicket(callback.ticket()),
                    NavigationHelper.navController(this),
                )
            }
            is TicketDisplayControllerCallback.OpenEvent -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toEvent(callback.event()),
                    NavigationHelper.navController(this),
                )
            }
            TicketDisplayControllerCallback.OpenHelp -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toHelp(),
                    NavigationHelper.navController(this),
                )
            }
            is TicketDisplayControllerCallback.OpenBusinessPortal -> {
                // No navigation happens here; the view model is only asked to load the URL.
                ticketsViewModel.loadBusinessPortalUrl()
            }
            TicketDisplayControllerCallback.OpenContact -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toContact(),
                    NavigationHelper.navController(this),
                )
            }
            TicketDisplayControllerCallback.OpenFaq -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toFaq(),
                    NavigationHelper.navController(this),
                )
            }
            is TicketDisplayControllerCallback.OpenSeatMap -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toSeatMap(callback.seatMap()),
                    NavigationHelper.navController(this),
                )
            }
            is TicketDisplayControllerCallback.OpenSettings -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toSettings(callback.settings()),
                    NavigationHelper.navController(this),
                )
            }
            is TicketDisplayControllerCallback.OpenSupport -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toSupport(callback.support()),
                    NavigationHelper.navController(this),
                )
            }
            TicketDisplayControllerCallback.OpenExternalLink -> {
                // The browser intent is built asynchronously before it is started.
                lifecycleScope.launch {
                    // Runs inside lifecycleScope, so the pending start is cancelled if the
                    // fragment is destroyed before the intent is ready.
                    startActivity(
                        externalBrowserIntent.createIntent("https://account.example"),
                    )
                }
            }
            is TicketDisplayControllerCallback.OpenProfile -> {
                NavigationHelper.navigate(
                    this,
                    NavigationDirections.toProfile(callback.profile()),
                    NavigationHelper.navController(this),
                )
            }
        }
    }

    /**
     * Hands the new data to the controller, then queues A0 on the list so it runs after this call
     * returns. The Boolean is post's result, and collect discards it.
     */
    private fun updateTicketsDisplay(ticketsDisplay: TicketsDisplay): Boolean {
        return with(binding) {
            ticketsDisplayController.setData(ticketsDisplay)
            ticketsList.post {
                ticketsList.A0()
            }
        }
    }

    private fun observeFlows() {
        lifecycle.coroutineScope.launch {
            ticketsViewModel.getTicketsStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::updateTicketsDisplay)
        }

        lifecycle.coroutineScope.launch {
            // The loader's visibility follows each emitted value directly.
            ticketsViewModel.getLoading()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::setLoaderVisible)
        }

        lifecycle.coroutineScope.launch {
            // The swipe spinner shows exactly what this flow last emitted, so it keeps spinning
            // until the flow emits false.
            ticketsViewModel.getResetSignalFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::setRefreshing)
        }

        lifecycle.coroutineScope.launch {
            // Each emitted TicketDetailEvent opens its detail screen.
            ticketsViewModel.getOpenLinkFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::openDetail)
        }

        lifecycle.coroutineScope.launch {
            ticketsViewModel.getRefreshSignalFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The emitted value is ignored; every emission only tries to show the dialog,
                    // which showConfirmDialog suppresses while one is already visible.
                    showConfirmDialog()
                }
        }
    }
}
