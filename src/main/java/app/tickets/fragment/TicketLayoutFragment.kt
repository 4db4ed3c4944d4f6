/*
 * Shows the ticket layout for one event whose id comes from the fragment arguments. onCreate
 * starts observing the event view model's state. Once the view exists, the fragment wires the
 * layout's back and close callbacks, loads the event and tracks the screen. Back and close both
 * post a Back event to the activity-scoped navigation view model.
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
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import app.navigation2.NavigationEventViewModel
import app.ui.binding.TicketSimpleBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import ticketlayout.TicketLayoutListener

@AndroidEntryPoint(Fragment::class)
class TicketLayoutFragment : Hilt_TicketLayoutFragment() {

    companion object


    private var binding: TicketSimpleBinding? = null
    /**
     * Throws IllegalArgumentException before onCreateView or after onDestroyView, when binding is
     * null.
     */
    private fun requireBinding() = requireNotNull(binding)

    private val eventViewModel by viewModels<AnalyticScreenEventP>()
    private val ticketsViewModel by viewModels<ShareAnalyticsViewModel>()
    /**
     * This view model is scoped to the activity, so posted navigation events reach it rather than
     * this fragment.
     */
    private val navigationViewModel by activityViewModels<NavigationEventViewModel>()

    /**
     * Throws IllegalStateException on first read if the arguments lack this key. That first read
     * happens in onViewCreated.
     */
    private val eventId by lazy { checkNotNull(arguments?.getString("arg_event_id")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeTickets()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketSimpleBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().ticketLayout.bindPages(TicketLayoutListener(this)) { emitBackClick() }
        // Only a true value from the layout posts Back.
        requireBinding().root.onCloseCallback = { onCloseClick(it) }

        eventViewModel.loadEvent(eventId)
        ticketsViewModel.trackScreen(Screen.TOUR)
    }

    private fun observeTickets() {
        val tickets = eventViewModel.state
        // Collection runs only while the fragment is at least STARTED, which comes after
        // onCreateView. It pauses below that state and restarts on re-entry.
        lifecycle.coroutineScope.launch {
            tickets
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state -> requireBinding().ticketLayout.bindDisplay(state) }
        }
    }

    private fun onCloseClick(close: Boolean) {
        if (close) {
            navigationViewModel.postEvent(NavigationEvent.Back)
        }
    }

    private fun emitBackClick() {
        navigationViewModel.postEvent(NavigationEvent.Back)
    }
}
