/*
 * Shows a share screen for one ticket group. When the view is created, it loads that group by the
 * id from the navigation arguments and records a screen view. Three collectors render what the
 * view model emits: display details, share state and one-shot events. Each share state redraws
 * both buttons and sets the second button's click to the action for that state. The close button,
 * a confirmed root close, the first button and every event all call navigateUp.
 */
package com.valraro.ajax.ui.xml.tickets.share

import analytics.AnalyticsScreen
import analytics.AnalyticsViewModel
import theme.SystemBarStyle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import databinding.TicketShareBinding
import melrivo.MelriVoFragmentArgs
import melrivo.MelriVoViewModel
import sharemodel.ShareDisplayModel
import sharemodel.ShareState
import extensions.ScrollUtils
import extensions.applySystemBars

class MelriVoFragment : BaseFragment() {

    private val navArgs: MelriVoFragmentArgs by navArgs()
    private val viewModel: MelriVoViewModel by viewModels()
    private var binding: TicketShareBinding? = null
    /**
     * requireNotNull throws if this is read before onCreateView or after onDestroyView, so binding
     * methods may only run while a view exists.
     */
    private val requiredBinding: TicketShareBinding
        get() = requireNotNull(binding)
    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.applySystemBars(SystemBarStyle.LIGHT)
        val viewBinding = TicketShareBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseBehavior()
        // Runs on every view creation, so a view rebuilt from the back stack loads again.
        viewModel.load(navArgs.ticketGroupId)
        analyticsViewModel.trackScreen(AnalyticsScreen.SHARE)
    }

    private fun setupCloseBehavior() = with(requiredBinding) {
        // The root reports closing with a flag, and only a true value leaves the screen.
        root.onCloseCallback = { closed ->
            if (closed) findNavController().navigateUp()
        }
        closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeViewModel() {
        // The collectors are launched once per fragment instance, on the fragment's lifecycle
        // rather than the view's. flowWithLifecycle collects only while STARTED, which comes after
        // onViewCreated and ends before onDestroyView, so requiredBinding is set whenever an
        // emission is bound.
        lifecycle.coroutineScope.launch {
            viewModel.displayModels
                .flowWithLifecycle(lifecycle)
                .collect(::bindDisplayModel)
        }
        lifecycle.coroutineScope.launch {
            viewModel.shareStates
                .flowWithLifecycle(lifecycle)
                .collect(::bindShareState)
        }
        lifecycle.coroutineScope.launch {
            viewModel.events
                .flowWithLifecycle(lifecycle)
                .collect(::navigateBack)
        }
    }

    private fun bindDisplayModel(displayModel: ShareDisplayModel) = with(requiredBinding) {
        details.titleView.text = displayModel.title
        details.dateView.text = displayModel.date
        details.venueView.text = displayModel.venue
        // When the stadium is null, the group is hidden and stadiumView is left as it was.
        ticketStadiumInfoGroup.isGone = displayModel.stadium == null
        displayModel.stadium?.let(stadiumView::setDisplay)
    }

    private fun bindShareState(displayModel: ShareState) = with(requiredBinding) {
        // Reset to visible on every state, because Hidden and Retry hide it in bindState, which
        // runs after this.
        melriVoStateFirstButton.isVisible = true
        melriVoStateFirstButton.text = displayModel.firstLabel
        melriVoStateSecondButton.text = displayModel.secondLabel
        // A null secondLabel first clears the text, then hides the button.
        melriVoStateSecondButton.isGone = displayModel.secondLabel == null
        emailInput.bindState(displayModel)
        melriVoStateFirstButton.setOnClickListener {
            findNavController().navigateUp()
        }
        bindState(displayModel)
    }

    /**
     * In the else branch, the second button keeps whatever click listener an earlier state set.
     */
    private fun bindState(displayModel: ShareState) = requiredBinding.let { binding ->
        when (displayModel) {
            is ShareState.Email -> {
                // The email text is read when the button is clicked, not when the state is bound.
                binding.melriVoStateSecondButton.setOnClickListener { view ->
                    viewModel.submitEmail(displayModel.ticketGroupId, binding.emailInput.emailInputText)
                }
                binding.emailInput.setOnEmailInputFocusChangesListener { isInputFocused ->
                    // Scroll to the end shortly after the email input gains focus
                    if (isInputFocused) {
                        // Each time focus is gained, a new delayed scroll is posted, running
                        // SCROLL_DELAY (200 ms) later.
                        binding.melriVoScroll.postDelayed(
                            Runnable { ScrollUtils.scrollToEnd(binding.melriVoScroll) },
                            SCROLL_DELAY
                        )
                    }
                }
            }

            is ShareState.Link -> binding.melriVoStateSecondButton.setOnClickListener { view ->
                viewModel.sendLink(displayModel.fullText)
            }

            is ShareState.Hidden -> {
                binding.melriVoStateFirstButton.isVisible = false
            }

            is ShareState.Retry -> {
                binding.melriVoStateFirstButton.isVisible = false
                // Retry passes the id from the navigation arguments, not one carried by the state.
                binding.melriVoStateSecondButton.setOnClickListener { view ->
                    viewModel.secondaryAction(navArgs.ticketGroupId)
                }
            }

            else -> Unit
        }
    }

    /**
     * Events carry no data, so every emission just leaves the screen.
     */
    private fun navigateBack(unit: Unit) {
        findNavController().navigateUp()
    }

    private companion object {
        const val SCROLL_DELAY = 200L
    }
}
