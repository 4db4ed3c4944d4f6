/*
 * Shows one ticket's details in a fragment. In onCreate it starts collecting three view-model
 * flows, which run only while the fragment is at least STARTED. Their values drive the loader, the
 * resell caption and the ticket fields. Taps on resell, share and the QR view become navigation
 * events posted to an activity-scoped view model. A two-page pager that can't be swiped is
 * switched only through two tab views. Its current page is saved with the instance state, read
 * back into pendingPosition, and reapplied on the next bind.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.NavigationEventViewModel
import app.pager.PagerHelper
import app.ui.binding.TicketDetailsBinding2
import app.util.loadUrl
import com.valraro.ajax.ui.xml.tickets.details.adapter.TicketDetailsStadiumInfoAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import qrcode.QrCodeDisplay.State as VerificationState
import ticket.details.TicketDetailPageArguments
import ticket.details.TicketDetailsPageDisplay

@AndroidEntryPoint(Fragment::class)
internal class StadiumTicketFragment : Hilt_StadiumTicketFragment() {
    companion object

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: TicketDetailsBinding2? = null

    private val ticketViewModel: TicketDetailsViewModel by viewModels()

    /**
     * Shared with the activity, so events posted here outlive this fragment's view.
     */
    private val stadiumViewModel: NavigationEventViewModel by activityViewModels()

    /**
     * Read once, on first use, under the class name of TicketDetailPageArguments; it throws if the
     * arguments or that entry are missing.
     */
    private val args: TicketDetailPageArguments by lazy {
        arguments?.getParcelable<TicketDetailPageArguments>(TicketDetailPageArguments::class.java.name)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val stadiumInfoAdapter = TicketDetailsStadiumInfoAdapter()

    private val pageChangeListener = PageChangeListener()

    private val pagerHelper = PagerHelper()

    // -1 means there is no restored pager position to apply
    private var pendingPosition: Int = -1

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: TicketDetailsBinding2
        get() = requireNotNull(_binding)

    private fun setLoaderVisible(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    /**
     * The click listener is attached only when shown; hiding leaves the old listener on an
     * invisible view.
     */
    private fun setResellButtonVisible(display: Boolean) {
        binding.ticketCaption.isVisible = display
        if (display) {
            binding.ticketCaption.setOnClickListener(::onResellClick)
        }
    }

    private fun onResellClick(view: View) {
        stadiumViewModel.postEvent(
            to = NavigationEvent.Resell(args.matchEventId)
        )
    }

    private fun setShareButtonVisible(display: Boolean) {
        binding.locMarker.isVisible = display
        if (display) {
            binding.locMarker.setOnClickListener(::onShareClick)
        }
    }

    private fun onShareClick(view: View) {
        stadiumViewModel.postEvent(
            to = NavigationEvent.TicketEvent(args.ticketId)
        )
    }

    /**
     * Chooses the navigation event for a QR tap: ENLARGE opens the QR screen, NOT_VERIFIED opens
     * verification, and INACTIVE or BLACKLISTED do nothing.
     */
    private fun handleStatus(status: VerificationState) {
        when (status) {
            VerificationState.INACTIVE, VerificationState.BLACKLISTED -> Unit
            VerificationState.ENLARGE -> {
                emitEnlarge()
            }
            VerificationState.NOT_VERIFIED -> {
                emitNotVerified()
            }
        }
    }

    /**
     * Runs on every emission of combinedQrState, so it must tolerate being called repeatedly with
     * fresh data.
     */
    private fun bindTicketDetails(display: TicketDetailsPageDisplay) {
        binding.ticketText.text = display.title

        binding.ticketSubtext.text = display.subtitle

        // When a value is null its key and value views keep whatever text they had before.
        if (display.matchStartTimeValue != null) {
            binding.locText.text = display.matchStartTimeKey
            binding.ticketTime.text = display.matchStartTimeValue
        }

        if (display.stadiumOpeningTimeValue != null) {
            binding.ticketNote.text = display.stadiumOpeningTimeKey
            binding.ticketFooter.text = display.stadiumOpeningTimeValue
        }

        binding.image.isVisible = display.isStatusHolder

        binding.ticketIcon.isVisible = display.hasAccessToElevator

        // The group is visible only when lounge data exists, matching what the adapter receives
        // next.
        binding.qrGroup.isVisible = display.loungeDisplay != null

        stadiumInfoAdapter.setData(display.stadiumDisplay, display.loungeDisplay)

        binding.ticketFooterNote.text = display.ticketIdString

        binding.ticketQr.setOnStateChange(display.ticketQrCodeDisplay)

        // The lambda captures this display, so a tap reads the QR state from the latest bind.
        binding.ticketQr.setOnClickListener { view ->
            onStatusClick(display, view)
        }

        loadIcon(display.logosImageUrl)

        // Called after the adapter gets its data, so the restored page exists when selected.
        restorePosition()

        setShareButtonVisible(display.shareButtonVisible)
    }

    private fun onStatusClick(display: TicketDetailsPageDisplay, view: View) {
        handleStatus(display.ticketQrCodeDisplay.state)
    }

    /**
     * Clears the pending value before selecting, so a restore happens once. For example, a saved 1
     * moves the pager to page 1 on the first bind, and later binds find -1 and leave it alone.
     */
    private fun restorePosition() {
        val position = pendingPosition
        if (position != -1) {
            pendingPosition = -1
            selectPage(position)
        }
    }

    private fun setupTabClicks() {
        binding.ticketTitle.setOnClickListener(::onFirstTabClick)
        binding.ticketSubtitle.setOnClickListener(::onSecondTabClick)
    }

    private fun onFirstTabClick(view: View) {
        selectPage(
            position = 0
        )
    }

    private fun onSecondTabClick(view: View) {
        selectPage(
            position = 1
        )
    }

    /**
     * Defers setCurrentItem to the pager's message queue so it runs after pending layout; returns
     * whether the post was queued.
     */
    private fun selectPage(position: Int): Boolean {
        val pagerBinding = binding
        return pagerBinding.ticketView.post {
            setCurrentPage(pagerBinding, position)
        }
    }

    private fun setCurrentPage(binding: TicketDetailsBinding2, position: Int) {
        binding.ticketView.setCurrentItem(position)
    }

    /**
     * A null URL leaves the previously loaded logo in place.
     */
    private fun loadIcon(icon: String?) {
        icon?.also { imageUrl ->
            binding.ticketLogo.loadUrl(
                url = imageUrl
            )
        }
    }

    private fun setupPager() {
        // Swiping is off, so the tab clicks are the only way to change page.
        binding.ticketView.isUserInputEnabled = false
        binding.ticketView.adapter = stadiumInfoAdapter.adapter
        pagerHelper.attach(binding.ticketView)
        setupTabClicks()
    }

    private fun emitEnlarge() {
        stadiumViewModel.postEvent(
            to = NavigationEvent.Qr(
                ids = args.matchEventId,
                orderId = args.ticketId
            )
        )
    }

    private fun emitNotVerified() {
        stadiumViewModel.postEvent(
            to = NavigationEvent.Verification
        )
    }

    /**
     * Uses the fragment lifecycle, so each collector starts at STARTED and is cancelled below it;
     * by then the view and binding already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resellVisibility = ticketViewModel.resellSucceeded
        val resellLifecycle = lifecycle
        resellLifecycle.coroutineScope.launch {
            resellVisibility
                .flowWithLifecycle(resellLifecycle, Lifecycle.State.STARTED)
                .collect { visible -> setResellButtonVisible(visible) }
        }
        val busyState = ticketViewModel.busy
        val busyLifecycle = lifecycle
        busyLifecycle.coroutineScope.launch {
            busyState
                .flowWithLifecycle(busyLifecycle, Lifecycle.State.STARTED)
                .collect { show -> setLoaderVisible(show) }
        }
        val displayState = ticketViewModel.combinedQrState
        val displayLifecycle = lifecycle
        displayLifecycle.coroutineScope.launch {
            displayState
                .flowWithLifecycle(displayLifecycle, Lifecycle.State.STARTED)
                .collect { display -> bindTicketDetails(display) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketDetailsBinding2.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView; the callback toggles which tab looks
        // activated.
        binding.ticketView.registerOnPageChangeCallback(pageChangeListener)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters before _binding is cleared, because the callback reads binding.
        binding.ticketView.unregisterOnPageChangeCallback(pageChangeListener)
        pagerHelper.detach()
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page only while the view exists; otherwise no key is written.
        _binding?.also { binding ->
            outState.putInt("saved_stadium_view_position", binding.ticketView.currentItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        // Both calls use the same ticket id from the arguments.
        ticketViewModel.loadTicket(args.ticketId)
        ticketViewModel.resell(
            resellTicketId = args.ticketId
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Bundle.getInt yields 0 when the key is missing, so a bundle saved without a view
        // restores page 0.
        savedInstanceState?.getInt("saved_stadium_view_position")
            ?.also { position -> pendingPosition = position }
    }

    /**
     * Only positions 0 and 1 change tab activation; any other position leaves both tabs as they
     * were.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    binding.ticketTitle.isActivated = true
                    binding.ticketSubtitle.isActivated = false
                }
                1 -> {
                    binding.ticketSubtitle.isActivated = true
                    binding.ticketTitle.isActivated = false
                }
            }
        }
    }
}
