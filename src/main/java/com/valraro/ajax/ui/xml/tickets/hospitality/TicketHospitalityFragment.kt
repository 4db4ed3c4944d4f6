/*
 * Shows a hospitality ticket screen. It asks the view model to load the ticket named by the
 * navigation argument and redraws from each display the view model's flow emits. Collection is
 * tied to the fragment lifecycle, not the view's, and runs only while started. A navigation click,
 * or the modal closing after a successful order, pops the back stack.
 */
package com.valraro.ajax.ui.xml.tickets.hospitality

import analytics.AnalyticsViewModel
import analytics.LandingPageType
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
import databinding.FragmentTicketHospitalityBinding
import display.TicketDisplay
import hospitality.TicketHospitalityArgs
import hospitality.TicketHospitalityViewModel
import imageloading.load
import kotlinx.coroutines.launch
import routing.TicketRouter

class TicketHospitalityFragment : TicketHospitalityBaseFragment() {
  private val navArgs: TicketHospitalityArgs by navArgs()

  private var _binding: FragmentTicketHospitalityBinding? = null

  /**
   * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
   */
  private val binding: FragmentTicketHospitalityBinding
    get() = requireNotNull(_binding)

  private val viewModel: TicketHospitalityViewModel by viewModels()

  private val analyticsViewModel: AnalyticsViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Collect display updates while the fragment is at least started.
    val displayFlow = viewModel.display
    val currentLifecycle = lifecycle
    // Launched once per fragment instance, so returning from the back stack does not add a second
    // collector.
    currentLifecycle.coroutineScope.launch {
      displayFlow
        .flowWithLifecycle(currentLifecycle, Lifecycle.State.STARTED)
        .collect { display ->
          updateDisplay(display)
        }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = FragmentTicketHospitalityBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Dropping the binding lets the old view hierarchy be freed while the fragment stays on the
    // back stack.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.ticketHospitalityView.onNavigationClick(TicketRouter(this)) {
      findNavController().popBackStack()
    }
    // orderSuccess is nullable, and only an explicit true closes the screen.
    binding.ticketHospitalityModal.setOnCloseCallback { orderSuccess ->
      if (orderSuccess == true) findNavController().popBackStack()
    }

    analyticsViewModel.setLandingPageType(LandingPageType.HOSPITALITY)
    // Runs on every onViewCreated, so a recreated view requests the ticket again.
    viewModel.loadTicket(navArgs.ticketLayoutId)
  }

  private fun updateDisplay(display: TicketDisplay) =
    // Background.
    with(binding) {
      // A URL takes precedence over the resource id. With neither set, the previous background
      // stays.
      if (display.backgroundUrl != null) {
        ticketHospitalityBackground.load(display.backgroundUrl, null, display.backgroundResId)
      } else if (display.backgroundResId != null) {
        ticketHospitalityBackground.setImageResource(display.backgroundResId!!)
      }

      // Populate.
      ticketHospitalityView.bind(display)
    }
}
