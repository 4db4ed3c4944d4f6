/*
 * Shows a ticket's QR pages, blocks screenshots and forces full screen brightness while the view
 * exists. onCreate starts collecting the view model's ticket stream, which only runs while the
 * fragment is STARTED, so the binding is already set. onViewCreated wires back navigation, tracks
 * the screen, asks the view model to load the event and raises brightness. onDestroyView restores
 * brightness and clears the secure flag before dropping the binding.
 */
package ticket2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import app.navigation2.NavigationEventViewModel
import retainer.TicketRetainer
import app.ui.binding.TicketMainBinding
import app.util.applyEdgeToEdgeInsets

@AndroidEntryPoint(Fragment::class)
class TicketQrFragment : Hilt_TicketQrFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and requireBinding throws outside that
     * window.
     */
    private var binding: TicketMainBinding? = null

    /**
     * Scoped to this fragment, so each instance gets its own ticket state and analytics tracker.
     */
    private val viewModel: ActiveQrTicketsViewModel by viewModels(ownerProducer = { this })
    private val eventViewModel: ShareAnalyticsViewModel by viewModels(ownerProducer = { this })
    /**
     * Activity-scoped, so the Back events posted here reach anything else sharing the activity's
     * instance.
     */
    private val sharedViewModel: NavigationEventViewModel by activityViewModels()

    /**
     * Read on first use, and a missing argument throws IllegalStateException.
     */
    private val eventId by lazy { checkNotNull(arguments?.getString("event_id")) }
    private val ticketId by lazy { checkNotNull(arguments?.getString("ticket_id")) }

    // Screen brightness to restore when the view is destroyed
    private var originalBrightness: Float = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val events = viewModel.events
        val fragmentLifecycle = lifecycle
        // Collection is tied to the fragment lifecycle rather than the view's, and
        // flowWithLifecycle suspends it below STARTED, so tickets are only bound while the view
        // exists.
        fragmentLifecycle.coroutineScope.launch {
            events.flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED).collect { ticket ->
                requireBinding().ticketLayout.bindDisplay(ticket, ticketId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = TicketMainBinding.inflate(inflater, container, false)
        // Keeps the ticket out of screenshots and the recent apps preview
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        activity?.let {
            it.applyEdgeToEdgeInsets(requireBinding().closeableLayout, true)
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        // Restored while the activity window is still reachable, before the binding is cleared.
        restoreBrightness()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().ticketLayout.bindPages(TicketRetainer(this)) {
            sharedViewModel.postEvent(NavigationEvent.Back)
        }
        // Navigates back only when the close callback passes true.
        requireBinding().closeableLayout.onCloseCallback = {
            if (it) sharedViewModel.postEvent(NavigationEvent.Back)
        }
        eventViewModel.trackScreen(Screen.QR)

        // Loaded tickets arrive through the events flow collected in onCreate.
        viewModel.loadForEvent(eventId)
        raiseBrightness()
    }

    private fun requireBinding(): TicketMainBinding = requireNotNull(binding)

    /**
     * Saves the current brightness, then sets 1f, the maximum.
     */
    private fun raiseBrightness() {
        activity?.let {
            val attributes = it.window.attributes
            originalBrightness = attributes.screenBrightness
            attributes.screenBrightness = 1f
            it.window.attributes = attributes
        }
    }

    /**
     * Writes back the value saved by raiseBrightness, or BRIGHTNESS_OVERRIDE_FULL if it never ran.
     */
    private fun restoreBrightness() {
        activity?.let {
            val attributes = it.window.attributes
            attributes.screenBrightness = originalBrightness
            it.window.attributes = attributes
        }
    }

    companion object
}
