/*
 * Shows a hospitality ticket. onViewCreated wires the pager and CTA close actions to post
 * NavigateUp on the activity-scoped navigation view model, logs the screen view and asks the event
 * view model to load the ticket id taken from the arguments. States emitted by that view model are
 * collected from onCreate while the fragment is at least STARTED, and each one is rendered into
 * the logo image and the ticket view. The binding exists only between onCreateView and
 * onDestroyView.
 */
package hospitality.ui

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
import app.ui.binding.TicketLayoutBinding as TicketHospitalityBinding
import app.util.applyEdgeToEdgeInsets
import app.util.loadUrl
import com.valraro.ajax.ui.xml.tickets.details.adapter.TicketDetailsPagerAdapter as TicketPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import ticketlayout.TicketLayoutDisplay as HospitalityState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import navigation.NavigationEvent

@AndroidEntryPoint(Fragment::class)
class TicketHospitalityFragment : Hilt_TicketHospitalityFragment() {
    private val ticketViewModel by viewModels<HospitalityEventViewModel>()
    private val hospitalityViewModel by viewModels<ShareAnalyticsViewModel>()
    private val sharedViewModel by activityViewModels<NavigationEventViewModel>()
    /**
     * Read on first use in onViewCreated; a missing "ticketId" argument throws
     * IllegalStateException there instead of loading with no id.
     */
    private val ticketId by lazy { checkNotNull(arguments?.getString("ticketId")) }
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private var binding: TicketHospitalityBinding? = null

    private fun requireBinding(): TicketHospitalityBinding {
        return requireNotNull(binding)
    }

    private fun observeState() {
        val state = ticketViewModel.eventStream
        // Launched once on the fragment lifecycle. flowWithLifecycle stops collecting below
        // STARTED and restarts on the next start, so render only runs while the binding is set.
        lifecycle.coroutineScope.launch {
            state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(HospitalityStateCollector(this@TicketHospitalityFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketHospitalityBinding.inflate(inflater, container, false)
        activity?.applyEdgeToEdgeInsets(requireBinding().ctaLayout)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pagerAdapter = TicketPagerAdapter(this)

        // The pager's lambda always posts NavigateUp, while the CTA close callback posts it only
        // when its flag is true.
        requireBinding().ticketView.bindPages(pagerAdapter) {
            sharedViewModel.postEvent(NavigationEvent.NavigateUp)
        }
        requireBinding().ctaLayout.onCloseCallback = {
            if (it) sharedViewModel.postEvent(NavigationEvent.NavigateUp)
        }
        hospitalityViewModel.trackScreen(screen = Screen.HOSPITALITY)
        // Runs on every view creation, so a view rebuilt from the back stack requests the event
        // again.
        ticketViewModel.loadEvent(hospitalityEventId = ticketId)
    }

    private fun render(state: HospitalityState): Boolean? {
        val binding = requireBinding()

        // A URL takes precedence, and the resource id is still handed to loadUrl. With neither
        // set, the previous logo stays.
        if (state.imageUrl != null) {
            binding.logoImage.loadUrl(state.imageUrl, null, state.imageResId)
        } else if (state.imageResId != null) {
            binding.logoImage.setImageResource(state.imageResId)
        }

        // HospitalityStateCollector ignores this result.
        return binding.ticketView.bindDisplay(display = state)
    }

    private class HospitalityStateCollector(
        private val fragment: TicketHospitalityFragment,
    ) : FlowCollector<HospitalityState> {
        override suspend fun emit(value: HospitalityState) {
            fragment.render(state = value)
        }
    }

    companion object
}
