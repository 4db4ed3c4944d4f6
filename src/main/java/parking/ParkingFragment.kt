/*
 * Shows a parking ticket for the event id passed in the fragment arguments. onCreate starts
 * collecting the parking view model's state flow while the lifecycle is STARTED, and each emission
 * is drawn into the view binding. onViewCreated wires the ticket pages and close callback to
 * navigation events on the activity-scoped view model, records the screen view, then asks the
 * parking view model to load the event.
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
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import app.navigation2.NavigationEventViewModel
import app.ui.binding.TicketLayoutBinding as PersonalData
import app.util.applyEdgeToEdgeInsets
import app.util.loadUrl
import dagger.hilt.android.AndroidEntryPoint
import ticketlayout.TicketLayoutDisplay as ParkingState
import parkinglistener.ParkingTicketListener
import kotlinx.coroutines.launch
import navigation.NavigationEvent

@AndroidEntryPoint(Fragment::class)
class ParkingFragment : Hilt_ParkingFragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and is null outside
     * that span.
     */
    private var _binding: PersonalData? = null

    /**
     * Throws IllegalArgumentException if read while _binding is null, such as after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    private val parkingViewModel by viewModels<ParkingEventViewModel>()

    /**
     * Scoped to the activity, so posted navigation events reach anything sharing that activity's
     * instance.
     */
    private val ticketViewModel by activityViewModels<NavigationEventViewModel>()

    private val evbeVelViewModel by viewModels<ShareAnalyticsViewModel>()

    /**
     * Read lazily on first use in onViewCreated, and throws IllegalStateException if the arguments
     * lack the event_id string.
     */
    private val eventId by lazy { checkNotNull(arguments?.getString(EXTRA_EVENT_ID)) }

    private fun observeParkingState() {
        val parkingStates = parkingViewModel.getEvents
        val fragmentLifecycle = lifecycle
        // STARTED begins after onViewCreated and ends before onDestroyView, so onParkingState
        // never sees a null binding; leaving STARTED cancels collection and returning restarts it.
        fragmentLifecycle.coroutineScope.launch {
            parkingStates
                .flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED)
                .collect { onParkingState(it) }
        }
    }

    private fun onParkingState(state: ParkingState) = with(binding) {

        // With no URL the resource id is set directly; with neither value the logo keeps its
        // current image.
        state.imageUrl?.let { url ->

            logoImage.loadUrl(url, null, state.imageResId)
        } ?: state.imageResId?.let { imageRes ->
            logoImage.setImageResource(imageRes)
        }

        ticketView.bindDisplay(display = state)
    }

    private fun sendOpenEvent() = ticketViewModel.postEvent(NavigationEvent.Back)

    private fun sendCloseEvent(isAnimated: Boolean) {
        // A non-animated close posts nothing.
        if (isAnimated) {
            ticketViewModel.postEvent(NavigationEvent.Back)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeParkingState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PersonalData.inflate(inflater, container, false)

        activity?.applyEdgeToEdgeInsets(binding.ctaLayout)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            ticketView.bindPages(ParkingTicketListener(this@ParkingFragment)) {
                sendOpenEvent()
            }
            ctaLayout.onCloseCallback = { isAnimated -> sendCloseEvent(isAnimated) }

            evbeVelViewModel.trackScreen(Screen.PARKING)
            // Requested last, after the listeners are set, so results reach a fully wired view.
            parkingViewModel.handleParkingEvent(eventId)
        }
    }

    companion object {
        private const val EXTRA_EVENT_ID = "event_id"
    }
}
