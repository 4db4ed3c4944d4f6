/*
 * Shows one ticket's details: onViewCreated asks the view model to load the layout for the event
 * id passed in the arguments. The layoutEvents stream, collected from onCreate, fills the logo
 * image and the ticket view. Closing from the pager, or a true result from the call-to-action
 * area, posts NavigateUp to the navigation view model shared with the host activity.
 * shareAnalyticsViewModel records the detail screen.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.config.ShareAnalyticsViewModel
import app.config.Screen
import app.navigation2.NavigationEventViewModel
import app.ui.binding.TicketLayoutBinding
import app.util.applyEdgeToEdgeInsets
import app.util.loadUrl
import com.valraro.ajax.ui.xml.tickets.details.adapter.TicketDetailsPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent

@AndroidEntryPoint(Fragment::class)
class TicketDetailsFragment : Hilt_TicketDetailsFragment() {
    /**
     * Set only between onCreateView and onDestroyView; binding throws when read outside that
     * window.
     */
    private var _binding: TicketLayoutBinding? = null
    private val binding get() = requireNotNull(_binding)

    private val ticketViewModel: TicketLayoutViewModel by viewModels()
    private val shareAnalyticsViewModel: ShareAnalyticsViewModel by viewModels()

    private val eventViewModel: NavigationEventViewModel by activityViewModels()
    /**
     * Read lazily, first in onViewCreated; if the event_id argument is missing, it throws
     * IllegalStateException there.
     */
    private val eventId: String by lazy { checkNotNull(arguments?.getString("event_id")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collects only while at least STARTED, which comes after onCreateView, so binding is
            // set whenever a value is handled.
            ticketViewModel.layoutEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { ticketDetails ->
                binding.logoImage.apply {
                    // A URL takes precedence, with the resource id as its placeholder; with
                    // neither set, the image is left unchanged.
                    if (ticketDetails.imageUrl != null) {
                        loadUrl(url = ticketDetails.imageUrl, placeholder = ticketDetails.imageResId)
                    } else if (ticketDetails.imageResId != null) {
                        setImageResource(ticketDetails.imageResId!!)
                    }
                }

                binding.ticketView.bindDisplay(ticketDetails)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketLayoutBinding.inflate(inflater, container, false)

        activity?.applyEdgeToEdgeInsets(binding.ctaLayout)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketView.bindPages(TicketDetailsPagerAdapter(this)) {
            eventViewModel.postEvent(NavigationEvent.NavigateUp)
        }

        // Navigates up only when the callback passes true.
        binding.ctaLayout.onCloseCallback = {
            if (it) eventViewModel.postEvent(NavigationEvent.NavigateUp)
        }

        // The result arrives through the layoutEvents collector started in onCreate.
        ticketViewModel.loadTicketLayout(eventId)
        shareAnalyticsViewModel.trackScreen(Screen.DETAIL)
    }

    companion object
}
