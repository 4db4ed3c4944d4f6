/*
 * Shows a parking ticket screen driven by TicketParkingViewModel. onCreate starts collecting the
 * view model's display flow, onCreateView inflates the binding, and onViewCreated wires the action
 * and close handlers, marks the ticket type as PARKING and loads the ticket for args.parkingId.
 * Each emitted TicketDisplay then sets the background image and binds the ticket layout. Both
 * handlers navigate up.
 */
package com.valraro.ajax.ui.xml.tickets.parking

import ticketing.TicketType
import ticketing.TicketViewModel
import theme.StatusBarStyle
import ticketdisplay.TicketDisplay
import parkingaction.ParkingListener
import parkingticket.TicketParkingArgs
import parkingticket.TicketParkingViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import databinding.TicketParkingBinding
import viewext.loadImage
import viewext.setStatusBar

class TicketParkingFragment : TicketBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws through
     * requireNotNull outside that window.
     */
    private var _binding: TicketParkingBinding? = null

    private val viewModel: TicketParkingViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()

    private val args: TicketParkingArgs by navArgs()

    private val binding: TicketParkingBinding
        get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.setStatusBar(StatusBarStyle.LIGHT)
        _binding = TicketParkingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets the inflated views be released while the fragment instance
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketLayout.setOnActionClick(ParkingListener(this)) {
            navigateBack()
        }
        // The close callback receives a flag, and navigation up happens only when it is true.
        binding.closeView.setOnCloseCallback(::navigateBackIf)

        ticketViewModel.setTicketType(TicketType.PARKING)
        // The loaded ticket reaches the screen through displayFlow, not as a return value.
        viewModel.load(args.parkingId)
    }

    private fun observeState() {
        val display = viewModel.displayFlow()
        val lifecycle = lifecycle

        // flowWithLifecycle pauses collection whenever the fragment drops below STARTED and
        // resumes it when the fragment is started again.
        lifecycle.coroutineScope.launch {
            display.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { handleDisplay(it) }
        }
    }

    private fun handleDisplay(display: TicketDisplay) = with(binding) {
        val url = display.imageUrl
        val resId = display.imageResId

        // A remote image wins; the bundled resource is only its placeholder then.
        if (url != null) {
            ticketParkingBackground.loadImage(url, null, resId)
        } else if (resId != null) {
            // With neither a URL nor a resource, the background keeps whatever image it already
            // shows.
            ticketParkingBackground.setImageResource(resId)
        }
        ticketLayout.bindTicket(display)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun navigateBackIf(backPressed: Boolean) {
        if (backPressed) {
            navigateBack()
        }
    }
}
