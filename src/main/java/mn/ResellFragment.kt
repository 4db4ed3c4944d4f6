/*
 * Shows the resell ticket layout for the event whose id arrives in the fragment arguments.
 * onCreate starts collecting the view model's match events, onViewCreated asks it to emit them for
 * eventId, and each result is drawn with bindDisplay. The pager's callback posts a Back event to
 * the activity-scoped navigation view model.
 */
package mn

import app.config.Screen
import app.config.ShareAnalyticsViewModel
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
import app.ui.binding.TicketPreviewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import app.navigation2.NavigationEventViewModel
import pages.TicketPagesAdapter
import ticketlayout.TicketLayoutDisplay
import app.util.applyEdgeToEdgeInsets

@AndroidEntryPoint(Fragment::class)
internal class ResellFragment : Hilt_ResellFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requiredBinding throws outside that
     * window.
     */
    private var binding: TicketPreviewBinding? = null

    private val resellViewModel: ResellMatchViewModel by viewModels()

    private val actionViewModel: ShareAnalyticsViewModel by viewModels()

    /**
     * Scoped to the host activity, so events posted here reach observers that outlive this
     * fragment.
     */
    private val eventViewModel: NavigationEventViewModel by activityViewModels()

    /**
     * Read on first use in onViewCreated; a missing "event_id" argument throws
     * IllegalStateException there.
     */
    private val eventId: String by lazy {
        checkNotNull(arguments?.getString("event_id"))
    }

    private val requiredBinding: TicketPreviewBinding
        get() = requireNotNull(binding)

    // Collects match events only while the fragment is at least STARTED.
    private fun observeState() {
        val matchEvents = resellViewModel.matchEventsFlow
        val fragmentLifecycle = lifecycle
        // Tied to the fragment lifecycle rather than the view's, so the STARTED gate keeps
        // showTicketResult within onStart to onStop, when the binding exists.
        fragmentLifecycle.coroutineScope.launch {
            matchEvents
                .flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED)
                .collect { showTicketResult(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketPreviewBinding.inflate(inflater, container, false)
        activity?.applyEdgeToEdgeInsets(requiredBinding.ticketLayout)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the view reference is dropped here.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requiredBinding.ticketLayout.bindPages(TicketPagesAdapter(this)) {
            eventViewModel.postEvent(NavigationEvent.Back)
        }
        // Results arrive through the collector started in onCreate.
        resellViewModel.emitMatchEvents(eventId)
        actionViewModel.trackScreen(Screen.RESELL)
    }

    private fun showTicketResult(ticket: TicketLayoutDisplay) =
        requiredBinding.ticketLayout.bindDisplay(
            display = ticket,
        )

    companion object
}
