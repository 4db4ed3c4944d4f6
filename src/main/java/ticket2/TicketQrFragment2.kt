package ticket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.TicketDetailBinding
import kotlinx.coroutines.launch
import ticketdetail.TicketDetail
import ticketdetail.TicketQrArgs
import app.navigation3.PageIndicatorDimens

/**
 * Shows one ticket's QR code and its key/value rows. A row is hidden when either its key or its
 * value is null.
 */
class TicketQrFragment2:BaseFragment() {

    private var binding: TicketDetailBinding? = null

    /**
     * Read once, on first use. Throws if the fragment has no bundle or no TicketQrArgs stored
     * under this class name.
     */
    private val args: TicketQrArgs by lazy {
        arguments?.getParcelable(TicketQrArgs::class.java.name)
            ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val viewModel: TicketQrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val events = viewModel.events
        // Collects on the fragment lifecycle, not the view lifecycle. The fragment reaches STARTED
        // only after onViewCreated and leaves it before onDestroyView, so bindTicket runs while
        // the binding is set. Because events replays one value, each restart rebinds the latest
        // ticket.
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
        // Drops the view references, since the fragment can outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to a recreated view fetches the ticket
        // again.
        viewModel.loadTicket(args.ticketId)
    }

    /**
     * Throws if called outside the span from onCreateView to onDestroyView.
     */
    private fun requireBinding(): TicketDetailBinding = requireNotNull(binding)

    private fun bindTicket(ticket: TicketDetail) {
        val binding = requireBinding()

        // Width and height come from the same dimension, so the code is square.
        binding.qrCode.showQrCode(
            value = ticket.qrCode,
            widthPx = resources.getDimensionPixelSize(PageIndicatorDimens.qrCodeSize),
            heightPx = resources.getDimensionPixelSize(PageIndicatorDimens.qrCodeSize)
        )

        binding.ticketQrMatchStartTimeKey.text = ticket.count
        binding.ticketQrMatchEntranceKey.text = ticket.title
        binding.ticketQrMatchEntranceStartTimeKey.text = ticket.date
        binding.ticketQrMatchSectionKey.text = ticket.status
        binding.ticketQrMatchRowKey.text = ticket.fee
        binding.ticketQrMatchSeatKey.text = ticket.name
        binding.ticketQrMatchExtraEntranceKey.text = ticket.seat
        binding.ticketQrVerificationCodeKey.text = ticket.footerLeft
        binding.ticketQrMatchStartTimeValue.text = ticket.expiry
        binding.ticketQrMatchEntranceValue.text = ticket.venue
        binding.ticketQrMatchEntranceStartTimeValue.text = ticket.time
        binding.ticketQrMatchSectionValue.text = ticket.note
        binding.ticketQrMatchRowValue.text = ticket.total
        binding.ticketQrMatchSeatValue.text = ticket.code
        binding.ticketQrMatchExtraEntranceValue.text = ticket.price
        binding.ticketQrVerificationCodeValue.text = ticket.footerRight

        // Text is set for every row first, then rows with a missing key or value are hidden.
        updateVisibility(ticket)
    }

    // Reports whether both the key and the value text are present.
    private fun invokeIfBothNonNull(
        a: String?,
        b: String?,
        block: (Boolean) -> Unit
    ) {
        // Only null counts as missing. An empty string still shows the row.
        block(a != null && b != null)
    }

    /**
     * Each pair matches the key and value fields that bindTicket writes into the same row. The row
     * shows only when both are non-null.
     */
    private fun updateVisibility(ticket: TicketDetail) {
        val binding = requireBinding()

        invokeIfBothNonNull(ticket.count, ticket.expiry) { hasValue ->
            setStartTimeVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.title, ticket.venue) { hasValue ->
            setEntranceVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.date, ticket.time) { hasValue ->
            setEntranceStartTimeVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.status, ticket.note) { hasValue ->
            setSectionVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.fee, ticket.total) { hasValue ->
            setRowVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.name, ticket.code) { hasValue ->
            setSeatVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.seat, ticket.price) { hasValue ->
            setExtraEntranceVisibility(binding, hasValue)
        }

        invokeIfBothNonNull(ticket.footerLeft, ticket.footerRight) { hasValue ->
            setVerificationCodeVisibility(binding, hasValue)
        }
    }

    private fun setStartTimeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        // GONE rather than INVISIBLE, so hidden rows take no space.
        binding.ticketQrMatchStartTimeKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchStartTimeValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEntranceVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchEntranceKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchEntranceValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setEntranceStartTimeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchEntranceStartTimeKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchEntranceStartTimeValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSectionVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchSectionKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchSectionValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setRowVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchRowKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchRowValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSeatVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchSeatKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchSeatValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setExtraEntranceVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrMatchExtraEntranceKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrMatchExtraEntranceValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setVerificationCodeVisibility(
        binding: TicketDetailBinding,
        visible: Boolean
    ) {
        binding.ticketQrVerificationCodeKey.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ticketQrVerificationCodeValue.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
