/*
 * Drives the ticket resale screen: it inflates the layout, starts a resale for the ticket id
 * passed in the arguments, and renders the view model's loading, error, ticket-info and state
 * flows into the views. Flow collectors are started once in onCreate, while listeners are bound
 * and startResell is called in onViewCreated, so emissions reach the views only once the view
 * exists. Button, image and close actions post NavigateUp to the activity-scoped navigation view
 * model, and so does any emission on the display events flow.
 */
package mn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.webview.PdfIntentBuilder
import com.valraro.ajax.ui.xml.tickets.resell.view.TicketResellStateView
import app.ui.binding.TicketResellBinding
import error.display.ErrorDisplay
import kotlinx.coroutines.launch
import app.ticket.resell.TicketResellDisplayModel
import app.ticket.resell.TicketResellState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavigationEvent
import app.navigation2.NavigationEventViewModel

@AndroidEntryPoint(Fragment::class)
class TicketResellFragment : Hilt_TicketResellFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: TicketResellBinding? = null

    private val viewModel: TicketResellViewModel by viewModels()

    /** The screen's host (the Compose NavHost) pops the resale screen on NavigateUp. */
    private val navigationViewModel: NavigationEventViewModel by activityViewModels()

    /**
     * Read lazily, first in onViewCreated; checkNotNull throws IllegalStateException if the
     * argument is absent.
     */
    private val ticketId by lazy { checkNotNull(arguments?.getString("ticket_id_arg")) }

    @Inject
    lateinit var externalBrowserIntent: PdfIntentBuilder

    private fun requireBinding(): TicketResellBinding {
        return binding ?: throw IllegalArgumentException("Required value was null.")
    }

    private fun bindListeners() {
        val binding = requireBinding()

        // The close callback receives a flag, and only a true value navigates up.
        binding.root.onCloseCallback = {
            if (it) {
                navigationViewModel.postEvent(NavigationEvent.NavigateUp)
            }
        }

        binding.imageView.setOnClickListener {
            navigationViewModel.postEvent(NavigationEvent.NavigateUp)
        }

        binding.resellState.callback = { event ->
            onResellEvent(event)
        }
    }

    private fun onResellEvent(event: TicketResellStateView.Event) {
        when (event) {
            TicketResellStateView.Event.TextClicked -> openTermsPage()
            is TicketResellStateView.Event.CheckChanged -> {
                // The check box gates selling: checking enables rightText, and the StateSell click
                // listener acts only while it is enabled.
                requireBinding().rightText.isEnabled = event.checked
            }
        }
    }

    private fun showError(error: ErrorDisplay) {
        val binding = requireBinding()
        // This view is hidden again by the next loading or state emission, so an error stays on
        // screen only until one of those arrives.
        binding.errorView.isVisible = true
        binding.errorView.setDisplay(error)
    }

    private fun showLoading(loading: Boolean) {
        val binding = requireBinding()
        binding.errorView.isVisible = false
        binding.progressBar.isVisible = loading
    }

    private fun bindTicketInfo(info: TicketResellDisplayModel?) {
        val binding = requireBinding()

        // A null model leaves the texts from the previous emission in place.
        if (info != null) {
            binding.footer.thirdText.text = info.title
            binding.footer.secondText.text = info.subtitle
            binding.footer.firstText.text = info.matchStartTime

            val stadium = info.stadiumDisplay
            // When the model has no stadium display, the stadium section is hidden and keeps its
            // old content.
            binding.stadiumInfo.isVisible = stadium != null

            if (stadium != null) {
                binding.stadiumInfo.setDisplay(stadium)
            }
        }
    }

    private fun bindState(state: TicketResellState?) {
        val binding = requireBinding()

        binding.errorView.isVisible = false

        if (state != null) {
            // Click listeners are reassigned on every state, so each button acts on the latest
            // state object captured here.
            binding.resellState.setState(state)

            binding.messageText.text = state.stateText

            binding.leftText.text = state.firstButtonText
            binding.leftText.setOnClickListener { navigationViewModel.postEvent(NavigationEvent.NavigateUp) }

            when (state) {
                is TicketResellState.StateCancel -> {
                    binding.rightText.isVisible = true
                    binding.rightText.text = state.secondButtonText
                    binding.rightText.setOnClickListener {
                        viewModel.cancelOffer(state)
                    }
                }
                is TicketResellState.StateFeedback -> binding.leftText.isVisible = true
                is TicketResellState.StateSell -> {
                    binding.rightText.text = state.secondButtonText
                    // Each StateSell emission resets the button to disabled, so the user must tick
                    // the check box again.
                    binding.rightText.isEnabled = false

                    // The button is enabled by the state view's check event.
                    binding.rightText.setOnClickListener {
                        // leftText is hidden before updateDisplay, so the back action is
                        // unavailable while the update runs.
                        if (binding.rightText.isEnabled) {
                            binding.leftText.isVisible = false
                            viewModel.updateDisplay(state)
                        }
                    }
                }
                is TicketResellState.StateLoading -> binding.rightText.isVisible = false
            }
        }
    }

    private fun openTermsPage() {
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so requireNotNull throws if the fragment is
            // no longer attached when the coroutine starts.
            val context = requireNotNull(context)
            val intent = externalBrowserIntent.createIntent("https://club.example/meer/algemene-voorwaarden-ticketing/")
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun observeViewModel() {
        // The collectors use the fragment lifecycle, not the view lifecycle. flowWithLifecycle
        // defaults to STARTED, so values are collected only between onStart and onStop, after
        // onCreateView has set the binding. Collection stops and restarts with each start and stop
        // of the fragment.
        lifecycle.coroutineScope.launch {
            viewModel.loadingStateFlow.flowWithLifecycle(lifecycle)
                .collect { showLoading(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.errorEventsFlow.flowWithLifecycle(lifecycle)
                .collect { showError(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.resellRequestsFlow.flowWithLifecycle(lifecycle)
                .collect { bindTicketInfo(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.sellStateRequestsFlow.flowWithLifecycle(lifecycle)
                .collect { bindState(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.displayEventsFlow.flowWithLifecycle(lifecycle)
                .collect { navigationViewModel.postEvent(NavigationEvent.NavigateUp) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TicketResellBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that the fragment drops its view references once
        // the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()

        // When this screen is nested in a ResellFragment, the close image is hidden.
        if (parentFragment is ResellFragment) {
            requireBinding().imageView.isVisible = false
        }

        // Runs on every view creation, including when the view is recreated after returning from
        // the back stack.
        viewModel.startResell(ticketId)
    }

    companion object
}
