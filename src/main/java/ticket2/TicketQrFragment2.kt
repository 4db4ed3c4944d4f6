/*
 * Shows one ticket's QR code and its detail rows, fed by TicketQrViewModel. The fragment reads the
 * ticket id from its arguments and asks the view model to load it once the view exists. It
 * collects the replaying events flow only while the fragment is at least STARTED, binding each
 * TicketDetail into the views. Eight pairs of text views are each filled from two fields and shown
 * only when both are non-null. The binding is set between onCreateView and onDestroyView, and the
 * STARTED window falls inside that span.
 */
package ticket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.TicketDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ticketdetail.TicketDetail
import ticketdetail.TicketQrArgs
import app.navigation3.PageIndicatorDimens

@AndroidEntryPoint(Fragment::class)
class TicketQrFragment2 : Hilt_TicketQrFragment2() {

    private var binding: TicketDetailBinding? = null

    /**
     * Read lazily on first use in onViewCreated. The key is the args class's qualified name, and
     * this throws if the arguments bundle is missing or holds no parcelable under that key.
     */
    private val args: TicketQrArgs by lazy {
        arguments?.getParcelable(TicketQrArgs::class.java.name)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Scoped to this fragment, so the loaded ticket survives configuration changes and is replayed
     * to the new view.
     */
    private val viewModel: TicketQrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val events = viewModel.events
        // This collects on the fragment's lifecycle, not the view's, but with flowWithLifecycle it
        // runs only from STARTED onwards. Because of replay = 1, every restart rebinds the last
        // ticket into the current views.
        lifecycle.coroutineScope.launch {
            events
                .flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect {
                    bindTicket(it)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketDetailBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the destroyed views from being held. After this,
        // requireBinding throws until onCreateView runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is recreated, so each new view triggers a fresh fetch as well
        // as the replayed ticket.
        viewModel.loadTicket(args.ticketId)
    }

    /**
     * requireNotNull throws IllegalArgumentException when this is called outside the view's
     * lifetime.
     */
    private fun requireBinding(): TicketDetailBinding = requireNotNull(binding)

    private fun bindTicket(ticket: TicketDetail) {
        val binding = requireBinding()

        // Width and height come from the same dimension resource, converted to pixels, so the QR
        // code is drawn square.
        binding.qrCode.showQrCode(
            qrCodeString = ticket.qrCodeContent,
            width = resources.getDimensionPixelSize(PageIndicatorDimens.qrCodeSize),
            height = resources.getDimensionPixelSize(PageIndicatorDimens.qrCodeSize)
        )

        // Fields are assigned as they are, even when null. For example, if matchStartDate is set
        // but matchStartTime is null, countView still gets the date text, but updateVisibility
        // then hides both countView and expiryView.
        binding.countView.text = ticket.matchStartDate
        binding.titleView.text = ticket.entranceDate
        binding.dateView.text = ticket.entranceStartDate
        binding.statusView.text = ticket.sectionDate
        binding.feeView.text = ticket.rowDate
        binding.nameView.text = ticket.seatDate
        binding.seatView.text = ticket.extraEntranceDate
        binding.footerLeftView.text = ticket.verificationCodeTitle
        binding.expiryView.text = ticket.matchStartTime
        binding.venueView.text = ticket.entranceTime
        binding.timeView.text = ticket.entranceStartTime
        binding.noteView.text = ticket.sectionTime
        binding.totalView.text = ticket.rowTime
        binding.codeView.text = ticket.seatTime
        binding.priceView.text = ticket.extraEntranceTime
        binding.footerRightView.text = ticket.verificationCode

        // Visibility is applied after the texts, so a pair with a missing half ends up hidden
        // whatever text it received.
        updateVisibility(ticket)
    }

    // Reports whether both the key and the value text are present.
    private fun invokeIfBothNonNull(
        a: String?,
        b: String?,
        block: (Boolean) -> Unit
    ) {
        // The block is always invoked and decides visibility from the flag; nothing here skips it
        // when a value is null.
        block(a != null && b != null)
    }

    /**
     * Each check uses the same two fields that filled a view pair in bindTicket. For example,
     * matchStartDate and matchStartTime decide countView and expiryView together.
     */
    private fun updateVisibility(ticket: TicketDetail) {
        val binding = requireBinding()

        invokeIfBothNonNull(ticket.matchStartDate, ticket.matchStartTime) { hasValue ->
            setStartTimeVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.entranceDate, ticket.entranceTime) { hasValue ->
            setEntranceVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.entranceStartDate, ticket.entranceStartTime) { hasValue ->
            setEntranceStartTimeVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.sectionDate, ticket.sectionTime) { hasValue ->
            setSectionVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.rowDate, ticket.rowTime) { hasValue ->
            setRowVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.seatDate, ticket.seatTime) { hasValue ->
            setSeatVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.extraEntranceDate, ticket.extraEntranceTime) { hasValue ->
            setExtraEntranceVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.verificationCodeTitle, ticket.verificationCode) { hasValue ->
            setVerificationCodeVisibility(binding, hasValue)
        }
    }

    /**
     * GONE, not INVISIBLE, so a hidden pair takes up no layout space.
     */
    private fun setStartTimeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.countView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.expiryView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEntranceVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.titleView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.venueView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEntranceStartTimeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.dateView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.timeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSectionVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.statusView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.noteView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setRowVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.feeView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.totalView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSeatVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.nameView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.codeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setExtraEntranceVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.seatView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.priceView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setVerificationCodeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.footerLeftView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.footerRightView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
