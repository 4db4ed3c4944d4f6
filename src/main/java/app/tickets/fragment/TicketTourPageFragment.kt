/*
 * Shows one ticket's details on a screen and turns taps into navigation requests. When the view is
 * created, the fragment asks its own view model to load the ticket whose id comes from the
 * arguments. Two collectors started in onCreate then drive the screen while it is at least
 * STARTED: one shows or hides the progress bar, and the other writes each display state into the
 * views. Taps on the QR view and the share label post events to the activity-scoped
 * NavigationEventViewModel. The binding exists only between onCreateView and onDestroyView.
 */
package app.tickets.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation2.NavigationEventViewModel
import app.tickets.tour.TicketTourDisplay
import app.tickets.tour.TicketTourPageArgs
import app.ui.binding.TicketDetailsBinding
import app.util.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import qrcode.QrCodeDisplay as TourButtonState

@AndroidEntryPoint(Fragment::class)
class TicketTourPageFragment : Hilt_TicketTourPageFragment() {

    /**
     * Scoped to this fragment, so each page has its own loading state and ticket stream.
     */
    private val viewModel by viewModels<TicketTourViewModel>()

    /**
     * Scoped to the host activity, so events posted here reach whatever observes navigation there.
     */
    private val sharedViewModel by activityViewModels<NavigationEventViewModel>()

    /**
     * The arguments bundle is read on first access, using the args class name as the key; a
     * missing bundle or entry throws right then.
     */
    private val args by lazy {
        arguments?.getParcelable<TicketTourPageArgs>(TicketTourPageArgs::class.java.name)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private var binding: TicketDetailsBinding? = null
    /**
     * requireNotNull throws once onDestroyView has cleared the binding, so callers must run only
     * while the view exists.
     */
    private val bindings get() = requireNotNull(binding)

    private fun emitBackEvent() {
        sharedViewModel.postEvent(NavigationEvent.Back)
    }

    private fun emitEnlargeEvent() {
        sharedViewModel.postEvent(NavigationEvent.Qr(args.eventId, args.ticketId))
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        bindings.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setShareButtonVisible(isVisible: Boolean) {
        bindings.keyLabelView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The click listener is attached only when the label is shown; hiding the label keeps any
        // earlier listener but leaves it unreachable.
        if (isVisible) {
            bindings.keyLabelView.setOnClickListener {
                sharedViewModel.postEvent(NavigationEvent.TicketEvent(args.ticketId))
            }
        }
    }

    private fun bindTicket(state: TicketTourDisplay) {
        with(bindings) {
            fifthTextView.text = state.header
            thirdTextView.text = state.thirdLine
            titleView.text = state.title
            subtitleView.text = state.subtitle
            firstTextView.text = state.firstLine
            secondTextView.text = state.secondLine

            imageView.visibility = if (state.stadiumAccessible) View.VISIBLE else View.GONE
            iconImage.visibility = if (state.elevatorAccessible) View.VISIBLE else View.GONE

            // A null resell value leaves the resell view showing whatever was set before.
            state.resellInfo?.apply {
                stadiumInfoView.setDisplay(this)
            }

            fourthTextView.text = state.fourthLine

            qrCodeView.setOnStateChange(state.state)
            // The listener captures this state's button status, and each new binding replaces it.
            qrCodeView.setOnClickListener { handleVerificationStatus(state.state.state) }

            loadIcon(state.iconUrl)
            setShareButtonVisible(state.shareVisible)
        }
    }

    private fun loadIcon(url: String?) = with(bindings) {
        // A null URL leaves the current logo untouched.
        url?.let { logoImage.loadUrl(url) }
    }

    /**
     * Only NOT_VERIFIED (back) and ENLARGE (QR with event and ticket ids) post events; taps in
     * INACTIVE or BLACKLISTED do nothing.
     */
    private fun handleVerificationStatus(status: TourButtonState.State) {
        when (status) {
            TourButtonState.State.NOT_VERIFIED -> emitBackEvent()
            TourButtonState.State.ENLARGE -> emitEnlargeEvent()
            TourButtonState.State.INACTIVE -> {}
            TourButtonState.State.BLACKLISTED -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // flowWithLifecycle stops collecting below STARTED and restarts on the next start, so
        // views are touched only while the screen is started.
        lifecycleScope.launch {
            viewModel.loadingFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { setLoaderVisible(it) }
        }
        lifecycleScope.launch {
            viewModel.eventsFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event -> bindTicket(event) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketDetailsBinding.inflate(
            inflater, container, false
        )
        return bindings.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning to this page reloads the ticket.
        viewModel.loadTicket(args.ticketId)
    }
}
