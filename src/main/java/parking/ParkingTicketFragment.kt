/*
 * Shows one parking ticket, taking its id from the fragment arguments and asking TicketViewModel
 * to load it each time the view is created. Two collectors are started once in onCreate and run
 * only while the fragment is STARTED. One writes each display model into the views through
 * bindTicket. The other forwards each message string to the activity-scoped
 * NavigationEventViewModel as an external-browser event. The binding exists only between
 * onCreateView and onDestroyView, and every view access goes through requireBinding.
 */
package parking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.TicketParkingBinding
import app.navigation2.NavigationEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import parking.ticket.TicketParkingPageArgs as TicketArgs
import parking.ticket.ParkingTicketDisplayModel as TicketDisplayModel
import navigation.NavigationEvent

@AndroidEntryPoint(Fragment::class)
class ParkingTicketFragment : Hilt_ParkingTicketFragment() {

  private var binding: TicketParkingBinding? = null
  /**
   * Throws IllegalArgumentException from requireNotNull when it is read outside the onCreateView
   * to onDestroyView window.
   */
  private val requireBinding: TicketParkingBinding
    get() = requireNotNull(binding)

  private val ticketViewModel by viewModels<TicketViewModel>()
  private val eventViewModel by activityViewModels<NavigationEventViewModel>()
  /**
   * Read from the arguments bundle under the args class's fully qualified name as key, and only on
   * first use. This fragment first reads it in onViewCreated, where missing arguments throw.
   */
  private val args by lazy {
    arguments?.getParcelable<TicketArgs>(TicketArgs::class.java.name)
      ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  private fun emitTicketEvent(ticketId: String) {
    // The string is whatever messageFlow emits, for example the directions URI built in
    // openDirections.
    eventViewModel.postEvent(NavigationEvent.ExternalBrowser(ticketId))
  }

  /**
   * Runs for each model that ticketFlow emits. A restarted collector receives the replayed latest
   * model, so all views are set again.
   */
  private fun bindTicket(model: TicketDisplayModel) = with(requireBinding) {
    titleView.text = model.locationName
    gateView.text = model.openFromKey
    addressView.text = model.address
    postalCodeView.text = model.postalCode
    dateView.text = model.whenText
    timeView.text = model.openFromValue
    venueView.text = model.priceKey
    rowView.text = model.priceValue
    sectionView.text = model.termsAndConditions
    seatView.text = model.ticketIdString
    setShareVisible(model.showShareButton)

    val qrCode = model.qrCodeString
    if (qrCode != null) {
      // The QR code needs the view's measured size, so wait for layout if it has none yet.
      ticketParkingPageQrView.apply {
        if (isLaidOut && !isLayoutRequested) {
          showQrCode(qrCode, width, ticketParkingPageQrView.height)
        } else {
          // A view that has not been laid out reports zero width and height, so drawing waits for
          // the first layout pass.
          addOnLayoutChangeListener(QrLayoutListener(this@with, qrCode))
        }
      }
    }
    // The listener captures this model's address and postal code, and each rebind replaces it.
    directionsButton.setOnClickListener {
      ticketViewModel.openDirections(model.address, model.postalCode)
    }
  }

  private fun setShareVisible(visible: Boolean) {
    requireBinding.ticketParkingShare.apply {
      this.visibility = if (visible) View.VISIBLE else View.GONE
      // Hiding the view does not detach a listener set by an earlier bind, but a GONE view cannot
      // be clicked.
      if (visible) {
        setOnClickListener {
          eventViewModel.postEvent(NavigationEvent.TicketEvent(args.parkingTicketId))
        }
      }
    }
  }

  private fun observeFlows() {
    lifecycle.coroutineScope.launch {
      val ticketFlow = ticketViewModel.ticketFlow
      // Collection stops when the fragment drops below STARTED and resumes on the next start.
      val lifecycleFlow = ticketFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
      lifecycleFlow.collect { bindTicket(it) }
    }
    lifecycle.coroutineScope.launch {
      val messageFlow = ticketViewModel.messageFlow
      val lifecycleFlow = messageFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
      lifecycleFlow.collect { emitTicketEvent(it) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Launched from onCreate so each fragment instance gets one pair of collectors, not a new pair
    // every time its view is recreated.
    observeFlows()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = TicketParkingBinding.inflate(inflater, container, /* attachToRoot= */ false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    // Cleared so the destroyed view hierarchy is not held while the fragment lives on, for example
    // on the back stack.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs again whenever the view is recreated, so the ticket is fetched once per view.
    ticketViewModel.loadTicket(args.parkingTicketId)
  }

  private class QrLayoutListener(
    private val binding: TicketParkingBinding,
    private val qrCode: String,
  ) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int,
    ) {
      // Removed before drawing so the QR code is drawn only on the first layout change.
      view.removeOnLayoutChangeListener(this)
      binding.ticketParkingPageQrView.showQrCode(qrCode, binding.ticketParkingPageQrView.width, binding.ticketParkingPageQrView.height)
    }

  }

}
