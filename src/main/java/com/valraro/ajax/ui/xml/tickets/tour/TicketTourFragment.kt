/*
 * Shows the ticket page for one tour. From onCreate, each state emitted by tourViewModel is bound
 * into ticketLayoutView while the fragment is at least STARTED. onCreateView switches the activity
 * to fullscreen system bars and inflates the binding. onViewCreated wires the navigation and close
 * callbacks, then loads the tour named by args.tourId and sets the ticket source to TOUR. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.valraro.ajax.ui.xml.tickets.tour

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
import bindings.TicketTourBinding
import kotlinx.coroutines.launch
import statusbar.StatusBarStyle
import systembars.setupSystemBarsForFullscreen
import ticketdisplay.TicketPageAdapterDisplay
import ticketmodel.TicketSource
import ticketmodel.TicketViewModel
import tourmodel.TicketTourArgs
import tourmodel.TourViewModel
import tournavigation.TourNavigationCallback

class TicketTourFragment : BaseTicketTourFragment() {

    private var _binding: TicketTourBinding? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    private val tourViewModel by viewModels<TourViewModel>()

    private val ticketViewModel by viewModels<TicketViewModel>()

    private val args by navArgs<TicketTourArgs>()

    // Collects on the fragment lifecycle, since this starts in onCreate before any view exists.
    private fun collectState() {
        val uiState = tourViewModel.uiState
        val fragmentLifecycle = lifecycle
        fragmentLifecycle.coroutineScope.launch {
            // Collection pauses below STARTED and resumes on returning to it. A fragment reaches
            // STARTED only after onViewCreated and drops below it before onDestroyView, so binding
            // is set whenever showTicketPage runs.
            uiState.flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED)
                .collect { showTicketPage(it) }
        }
    }

    private fun showTicketPage(display: TicketPageAdapterDisplay) =
        binding.ticketLayoutView.bind(display)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.apply {
            setupSystemBarsForFullscreen(StatusBarStyle)
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = TicketTourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, for example on the back stack, so the reference is
        // dropped here.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketLayoutView.setNavigationCallbacks(
            navigateToTourDetail = TourNavigationCallback(this),
            handleNavigateBack = ::navigateBack
        )
        binding.root.setOnCloseCallback(::navigateBackIf)

        // This runs on every view creation, so coming back from the back stack calls load again
        // with the same tourId.
        tourViewModel.load(args.tourId)
        ticketViewModel.setSource(TicketSource.TOUR)
    }

    private fun navigateBack() {
        findNavController().d0()
    }

    private fun navigateBackIf(closing: Boolean) {
        // Only a true closing flag leads to the d0 call; false does nothing.
        if (closing) {
            findNavController().d0()
        }
    }
}
