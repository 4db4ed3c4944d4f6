/*
 * Shows one hospitality ticket and lets the user share it. onViewCreated asks the fragment-scoped
 * HospitalityTicketViewModel to load the ticket id from the arguments, and the collector started
 * in onCreate binds each emitted TicketUiState onto the view. When sharing is allowed, the share
 * button posts an OpenTicket event through the activity-scoped NavigationEventViewModel, so
 * whatever observes that activity model handles the navigation.
 */
package hospitality.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.navigation2.NavigationEventViewModel
import app.ui.binding.TicketHospitalityBinding
import hospitality.model.TicketHospitalityArgs
import hospitality.model.TicketUiState
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class TicketHospitalityFragment2 : BaseFragment() {

    private var binding: TicketHospitalityBinding? = null
    private val ticketViewModel: HospitalityTicketViewModel by viewModels()
    private val sharedViewModel: NavigationEventViewModel by activityViewModels()
    /**
     * Read on first use; throws IllegalStateException when the arguments bundle, or the parcelable
     * stored under the TicketHospitalityArgs class name, is missing.
     */
    private val args by lazy {
        arguments?.getParcelable<TicketHospitalityArgs>(TicketHospitalityArgs::class.java.name)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    private fun getBinding() = requireNotNull(binding)

    private fun bindTicket(uiState: TicketUiState) {
        with(getBinding()) {
            titleView.text = uiState.title
            subtitleView.text = uiState.subtitle
            codeView.text = uiState.code
            venueView.text = uiState.venue
            dateView.text = uiState.date

            uiState.qrCode?.let { qrCode ->
                // The QR code is drawn only once the view knows its size
                ticketHospitalityPageQrView.doOnLayout {
                    // doOnLayout runs at once if the view is already laid out, otherwise after its
                    // next layout pass.
                    ticketHospitalityPageQrView.renderQrCode(
                        qrCode,
                        ticketHospitalityPageQrView.width,
                        ticketHospitalityPageQrView.height
                    )
                }
            }

            bindShareButton(uiState.canShare)
        }
    }

    private fun bindShareButton(canShare: Boolean) {
        val shareBtn = getBinding().ticketHospitalityPageShareButton
        // When sharing is not allowed, GONE removes the button from layout and no listener is
        // attached.
        shareBtn.visibility = if (canShare) View.VISIBLE else View.GONE
        if (canShare) {
            shareBtn.setOnClickListener { onShareClicked(it) }
        }
    }

    private fun onShareClicked(view: View) {
        sharedViewModel.postEvent(NavigationEvent.OpenTicket(args.ticketId))
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            // Collecting only while STARTED keeps bindTicket inside the view's lifetime, because a
            // fragment starts after its view exists and stops before it is destroyed. On restart,
            // the replayed last state is bound again.
            ticketViewModel.eventStream.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { bindTicket(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectUiState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketHospitalityBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Releases the destroyed view tree, which the fragment would otherwise keep holding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketViewModel.loadTicket(args.ticketId)
    }
}
