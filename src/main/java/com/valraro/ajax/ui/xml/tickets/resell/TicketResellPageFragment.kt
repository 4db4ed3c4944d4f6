/*
 * Shows a ticket resell screen: it inflates a view binding, asks the view model to load the ticket
 * passed in the navigation arguments, and renders the view model's flows for loading, errors,
 * ticket header info, resell state and close events. The collectors start in onCreate and run only
 * while the lifecycle is at least STARTED, and each one writes to the views through bind. The
 * state model decides which of the two buttons are shown and what the second one does. The state
 * view's callback turns the second button on or off, and that enabled flag is what lets a Confirm
 * state go ahead.
 */
package com.valraro.ajax.ui.xml.tickets.resell

import browser.ExternalBrowserIntentHandler
import databinding.TicketResellPageBinding
import displaymodel.TicketResellDisplayModel
import displaymodel.TicketResellStateDisplayModel
import errors.ErrorDisplay
import extensions.applyScreenStyle
import extensions.requireValue
import style.ScreenStyle
import ticketresell.TicketResellPageFragmentArgs
import ticketresell.TicketResellPageViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valraro.ajax.ui.xml.tickets.resell.view.TicketResellStateView
import javax.inject.Inject
import kotlinx.coroutines.launch

class TicketResellPageFragment : BaseTicketResellPageFragment() {

    /**
     * Injected; it is used only to build the intent that opens the terms page.
     */
    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    private val viewModel by viewModels<TicketResellPageViewModel>()
    private val navArgs by navArgs<TicketResellPageFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; bind fails through requireNotNull
     * outside that window, so every method that writes to the views needs the view to exist.
     */
    private var binding: TicketResellPageBinding? = null
    private val bind: TicketResellPageBinding get() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so each flow is collected once per fragment instance;
        // flowWithLifecycle cancels collection below STARTED and restarts it when the lifecycle
        // returns to STARTED.
        observeFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val activity = this@TicketResellPageFragment.activity
        if (activity != null) {
            // The screen style is applied before inflation and is skipped when the fragment has no
            // activity.
            activity.applyScreenStyle(ScreenStyle.TICKET_RESELL)
        }

        // attachToParent is false because the returned root is added to the container by the
        // fragment framework.
        this.binding = TicketResellPageBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        // The close button is hidden when the parent fragment is a TicketResellFragment; otherwise
        // it stays visible and calls d0.
        if (this.parentFragment is TicketResellFragment) {
            bind.ticketResellClose.visibility = android.view.View.GONE
        }

        // Runs on every onViewCreated, so a recreated view loads the same navArgs.ticket again.
        viewModel.load(navArgs.ticket)
    }

    private fun bindListeners() {
        // Navigation happens only when the callback reports wasVisible as true.
        bind.root.setOnCloseCallback { wasVisible ->
            if (wasVisible) {
                this.findNavController().d0()
            }
        }

        bind.ticketResellClose.setOnClickListener {
            this.findNavController().d0()
        }

        // SecondButtonEnabledChanged copies the flag onto the second button; this is the only path
        // that re-enables it after bindDisplayModel renders a Confirm state, where it starts
        // disabled.
        bind.ticketResellStateView.setCallback { event ->

            when (event) {
                is TicketResellStateView.Event.SecondButtonEnabledChanged -> {
                    bind.viewTicketResellStateSecondButton.isEnabled = event.isEnabled
                }
                TicketResellStateView.Event.TermsClicked -> {
                    openTermsInBrowser()
                }
            }
        }
    }

    private fun openTermsInBrowser() {
        // The intent from the handler is started with the fragment's context and no options
        // bundle.
        lifecycleScope.launch {
            val activityContext = context.requireValue()
            ContextCompat.startActivity(
                activityContext,
                externalBrowserIntent.createIntent("https://www.football-club.example/meer/algemene-voorwaarden-ticketing/"),
                null
            )
        }
    }

    private fun observeFlows() {
        //Observe state to show loading
        val loadingFlow = viewModel.isLoading
        val loadingLifecycle = lifecycle
        loadingLifecycle.coroutineScope.launch {
            loadingFlow.flowWithLifecycle(loadingLifecycle, Lifecycle.State.STARTED).collect {
                this@TicketResellPageFragment.setLoading(it)
            }
        }
        val errorFlow = viewModel.errors
        val errorLifecycle = lifecycle
        errorLifecycle.coroutineScope.launch {
            errorFlow.flowWithLifecycle(errorLifecycle, Lifecycle.State.STARTED).collect {
                this@TicketResellPageFragment.showError(it)
            }
        }
        val ticketInfoFlow = viewModel.ticketDisplayModel
        val ticketInfoLifecycle = lifecycle
        ticketInfoLifecycle.coroutineScope.launch {
            ticketInfoFlow.flowWithLifecycle(ticketInfoLifecycle, Lifecycle.State.STARTED).collect {
                this@TicketResellPageFragment.bindTicketInfo(it)
            }
        }
        val displayModelFlow = viewModel.stateDisplayModel
        val displayModelLifecycle = lifecycle
        displayModelLifecycle.coroutineScope.launch {
            displayModelFlow.flowWithLifecycle(displayModelLifecycle, Lifecycle.State.STARTED).collect {
                this@TicketResellPageFragment.bindDisplayModel(it)
            }
        }

        val closeFlow = viewModel.closeEvents
        val closeLifecycle = lifecycle
        closeLifecycle.coroutineScope.launch {
            closeFlow.flowWithLifecycle(closeLifecycle, Lifecycle.State.STARTED).collect {
                this@TicketResellPageFragment.findNavController().d0()
            }
        }
    }

    /**
     * The error view is hidden first, so any new loading value clears a shown error; the loader is
     * visible only while isLoading is true.
     */
    private fun setLoading(isLoading: Boolean) {
        bind.ticketResellErrorView.visibility = android.view.View.GONE
        bind.ticketResellLoader.visibility = if (isLoading) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    /**
     * The error stays visible until the next loading emission or the next state model hides it.
     */
    private fun showError(display: ErrorDisplay) {
        bind.ticketResellErrorView.visibility = android.view.View.VISIBLE
        bind.ticketResellErrorView.setDisplay(display)
    }

    private fun bindTicketInfo(ticketInfo: TicketResellDisplayModel?) {
        // A null ticket info returns early and leaves the header as it was.
        val ticket = ticketInfo ?: return

        bind.ticketResellHeader.titleText.text = ticket.title
        bind.ticketResellHeader.subtitleText.text = ticket.subtitle
        bind.ticketResellHeader.captionText.text = ticket.caption

        // The stadium view is shown and filled only when stadiumInfo is non-null; otherwise it is
        // set to GONE.
        bind.ticketResellStadiumInfoView.visibility =
            if (ticket.stadiumInfo != null) android.view.View.VISIBLE else android.view.View.GONE
        ticket.stadiumInfo?.let {
            bind.ticketResellStadiumInfoView.setDisplay(it)
        }
    }

    private fun bindDisplayModel(displayModel: TicketResellStateDisplayModel?) {
        // The error view is hidden even for a null model, because this runs before the early
        // return.
        bind.ticketResellErrorView.visibility = android.view.View.GONE
        val model = displayModel ?: return
        bind.ticketResellStateView.render(model)
        bind.ticketResellStateMessage.text = model.message

        bind.viewTicketResellStateFirstButton.text = model.firstButtonText
        // In every state the first button calls d0; its listener is replaced on each render.
        bind.viewTicketResellStateFirstButton.setOnClickListener {
            this.findNavController().d0()
        }

        // Action shows both buttons and wires the second to onActionClick. CloseOnly shows only
        // the first. Confirm shows the second, starting disabled. NoAction hides the second.
        when (model) {
            is TicketResellStateDisplayModel.Action -> {
                bind.viewTicketResellStateFirstButton.visibility = android.view.View.VISIBLE
                bind.viewTicketResellStateSecondButton.visibility = android.view.View.VISIBLE
                bind.viewTicketResellStateSecondButton.text = model.secondButtonText
                bind.viewTicketResellStateSecondButton.setOnClickListener {
                    viewModel.onActionClick(model)
                }
            }
            is TicketResellStateDisplayModel.CloseOnly -> {
                bind.viewTicketResellStateSecondButton.visibility = android.view.View.GONE
                bind.viewTicketResellStateFirstButton.visibility = android.view.View.VISIBLE
            }
            is TicketResellStateDisplayModel.Confirm -> {
                bind.viewTicketResellStateSecondButton.visibility = android.view.View.VISIBLE
                bind.viewTicketResellStateSecondButton.text = model.secondButtonText
                bind.viewTicketResellStateSecondButton.isEnabled = false
                bind.viewTicketResellStateSecondButton.setOnClickListener {
                    // Clicks are ignored while the button is disabled. When it is enabled, the
                    // first button is hidden before onConfirmClick runs.
                    if (bind.viewTicketResellStateSecondButton.isEnabled) {
                        bind.viewTicketResellStateFirstButton.visibility = android.view.View.GONE
                        viewModel.onConfirmClick(model)
                    }
                }
            }
            is TicketResellStateDisplayModel.NoAction -> {
                // NoAction never sets the first button's visibility, so it keeps whatever state
                // the previous render left; for example, it stays GONE after a Confirm click.
                bind.viewTicketResellStateSecondButton.visibility = android.view.View.GONE
            }
        }
    }
}
