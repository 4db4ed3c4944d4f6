package hospitality.ui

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
import app.ui.binding.TicketHospitalityBinding
import app.util.applyWindowInsets
import app.util.loadUrl
import hospitality.pager.TicketPagerAdapter
import hospitality.state.HospitalityState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.NavigationEvent

class TicketHospitalityFragment : TicketBaseFragment() {
    /**
     * Only used for screen tracking.
     */
    private val ticketViewModel by viewModels<HospitalityEventViewModel>()
    private val hospitalityViewModel by viewModels<ShareAnalyticsViewModel>()
    private val sharedViewModel by activityViewModels<NavigationEventViewModel>()
    /**
     * A missing "ticketId" argument throws IllegalStateException on first access, in
     * onViewCreated.
     */
    private val ticketId by lazy { checkNotNull(arguments?.getString("ticketId")) }
    /**
     * Null outside the view lifecycle; cleared in onDestroyView so the destroyed view is not held.
     */
    private var binding: TicketHospitalityBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): TicketHospitalityBinding {
        return requireNotNull(binding)
    }

    private fun observeState() {
        val state = ticketViewModel.eventStream
        // Uses the fragment lifecycle, so collection starts once and pauses below STARTED.
        lifecycle.coroutineScope.launch {
            state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(HospitalityStateCollector(this@TicketHospitalityFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any view exists; flowWithLifecycle holds emissions until STARTED.
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketHospitalityBinding.inflate(inflater, container, false)
        activity?.applyWindowInsets(requireBinding().ticketHospitalityClosableRoot)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pagerAdapter = TicketPagerAdapter(this)

        requireBinding().ticketLayout.bindPages(pagerAdapter) {
            sharedViewModel.dismiss(NavigationEvent.Close)
        }
        requireBinding().ticketHospitalityClosableRoot.setOnCloseCallback {
            // Closes only when the callback reports true.
            if (it) sharedViewModel.dismiss(NavigationEvent.Close)
        }
        hospitalityViewModel.trackScreen(screen = Screen.HOSPITALITY)
        // Requested on every view creation, including after returning from the back stack.
        ticketViewModel.loadEvent(ticketId = ticketId)
    }

    private fun render(state: HospitalityState): Boolean? {
        val binding = requireBinding()

        // A URL takes precedence; the resource is still passed to loadUrl with it.
        if (state.backgroundUrl != null) {
            binding.ticketHospitalityBackground.loadUrl(state.backgroundUrl, null, state.backgroundRes)
        } else if (state.backgroundRes != null) {
            binding.ticketHospitalityBackground.setImageResource(state.backgroundRes)
        }

        return binding.ticketLayout.setState(state = state)
    }

    private class HospitalityStateCollector(
        private val fragment: TicketHospitalityFragment,
    ) : FlowCollector<HospitalityState> {
        override suspend fun emit(value: HospitalityState) {
            // The Boolean? returned by render is discarded.
            fragment.render(state = value)
        }
    }

    companion object
}
