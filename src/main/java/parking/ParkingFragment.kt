package parking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import app.navigation2.NavigationEventViewModel
import app.ui.binding.PersonalData
import app.util.applyEdgeToEdgeInsets
import app.util.loadUrl
import parkingmodel.ParkingState
import parkinglistener.ParkingTicketListener
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class ParkingFragment : ParkingBaseFragment() {

    private var _binding: PersonalData? = null

    /**
     * Throws outside the view lifecycle, after onDestroyView and before the next onCreateView.
     */
    private val binding get() = requireNotNull(_binding)

    private val parkingViewModel by viewModels<ParkingEventViewModel>()

    private val ticketViewModel by activityViewModels<NavigationEventViewModel>()

    /**
     * Scoped to this fragment, unlike ticketViewModel, which is shared with the activity.
     */
    private val evbeVelViewModel by viewModels<ShareAnalyticsViewModel>()

    /**
     * Throws on first access if the event_id argument is missing; first read in onViewCreated.
     */
    private val eventId by lazy { checkNotNull(arguments?.getString(EXTRA_EVENT_ID)) }

    private fun observeParkingState() {
        val parkingStates = parkingViewModel.events
        val fragmentLifecycle = lifecycle
        // Collection runs only while the fragment is STARTED, which falls between onCreateView and
        // onDestroyView, so binding is set whenever onParkingState runs.
        fragmentLifecycle.coroutineScope.launch {
            parkingStates
                .flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED)
                .collect { onParkingState(it) }
        }
    }

    private fun onParkingState(state: ParkingState) = with(binding) {

        // A URL takes priority, with imageRes also passed to loadUrl; with neither, the background
        // keeps its current image.
        state.imageUrl?.let { url ->

            ticketParkingBackground.loadUrl(url, null, state.imageRes)
        } ?: state.imageRes?.let { imageRes ->
            ticketParkingBackground.setImageResource(imageRes)
        }

        ticketLayoutView.bindPages(state = state)
    }

    private fun sendOpenEvent() = ticketViewModel.postEvent(NavigationEvent.Back)

    private fun sendCloseEvent(isAnimated: Boolean) {
        // A close without animation posts no navigation event.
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

        activity?.applyEdgeToEdgeInsets(binding.ticketParkingClosableRoot, consume = true)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            ticketLayoutView.setListeners(listener = ParkingTicketListener(this@ParkingFragment)) {
                sendOpenEvent()
            }
            ticketParkingClosableRoot.setOnCloseCallback { isAnimated -> sendCloseEvent(isAnimated) }

            evbeVelViewModel.setScreen(Screen.PARKING)
            // Runs on every view creation, so a recreated view requests the event again.
            parkingViewModel.handleParkingEvent(eventId)
        }
    }

    companion object {
        private const val EXTRA_EVENT_ID = "event_id"
    }
}
