/*
 * Shows a ticket's details and its sharing controls, and routes the user's choices back to
 * MelriVoViewModel. In onCreate the fragment starts three lifecycle-bound collectors. In
 * onViewCreated it wires its listeners, asks the view model to load the ticket and records the
 * screen. Display-model emissions fill the footer and stadium area. State emissions rebind the two
 * buttons. Any cancelResult emission closes the screen. Every close path goes through closeScreen,
 * which hides the keyboard and posts Back on the activity-scoped navigation view model.
 */
package ticket.share2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import app.navigation2.NavigationEventViewModel
import app.melrivo.MelriVoDisplayModel
import app.melrivo.MelriVoState
import app.ui.binding.MelriVoBinding
import app.util.hideSoftKeyboard
import app.util.scrollToBottom
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationEvent as Address

@AndroidEntryPoint(Fragment::class)
class MelriVoFragment : Hilt_MelriVoFragment() {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalArgumentException outside that window.
     */
    private var binding: MelriVoBinding? = null

    private val shareViewModel: MelriVoViewModel by viewModels()
    private val analyticsViewModel: ShareAnalyticsViewModel by viewModels()
    /**
     * Scoped to the activity, so the Back event goes to the instance shared by the activity's
     * fragments rather than one owned by this fragment.
     */
    private val navigationViewModel: NavigationEventViewModel by activityViewModels()

    /**
     * Read on first access, in onViewCreated, once arguments are attached; a missing "ticket_id"
     * throws IllegalStateException there.
     */
    private val ticketId: String by lazy {
        readTicketIdArgument()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collectors run on the fragment lifecycle, and flowWithLifecycle collects only while
        // STARTED, which falls after onCreateView and before onDestroyView, so handlers that call
        // requireBinding find a binding.
        observeViewModels()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?

    ): View {
        binding = MelriVoBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?

    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        shareViewModel.loadTicket(ticketId)
        analyticsViewModel.trackScreen(Screen.SHARE)
    }

    private fun requireBinding() = requireNotNull(binding)

    private fun closeScreen() {
        activity?.hideSoftKeyboard()
        navigationViewModel.postEvent(Address.Back)
    }

    private fun bindTicketInfo(info: MelriVoDisplayModel) = with(requireBinding()) {
        footer.apply {
            thirdText.text = info.title
            secondText.text = info.subtitle
            firstText.text = info.matchStartTime
        }

        // The stadium group shows only when the model carries a stadium display, which is then
        // pushed into stadiumInfo.
        contentGroup.isVisible = info.stadiumDisplay != null

        info.stadiumDisplay?.let { stadiumInfo.setDisplay(it) }
    }

    private fun bindShareState(state: MelriVoState) = with(requireBinding()) {
        // Visibility is restored on every emission because the Loading and Shared branches below
        // hide the title; otherwise it would stay hidden after those states.
        titleText.isVisible = true
        titleText.text = state.firstButtonText
        subtitleText.text = state.secondButtonText
        // The second button is hidden whenever the state gives it no text.
        subtitleText.isVisible = state.secondButtonText != null
        shareState.setState(state)
        titleText.setOnClickListener(this@MelriVoFragment::onFirstButtonClicked)
        bindSecondButton(state)
    }

    private fun onFirstButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        closeScreen()
    }

    private fun bindSecondButton(state: MelriVoState) = with(requireBinding()) {
        // Re-registers the second button's click per state: Share submits the typed email, Cancel
        // cancels the transfer, and Shared asks the view model to update the state for this
        // fragment's ticketId.
        when (state) {
            is MelriVoState.StateShare -> {
                subtitleText.setOnClickListener {
                    onEmailShareClicked(state, this@with, it)
                }

                shareState.setOnEmailInputFocusChangesListener {
                    scrollOnEmailFocus(this@with, it)
                }
            }
            is MelriVoState.StateCancel -> {
                subtitleText.setOnClickListener {
                    onCopyLinkClicked(state, it)
                }
            }
            is MelriVoState.StateLoading -> {
                titleText.isVisible = false
            }
            is MelriVoState.StateShared -> {
                titleText.isVisible = false
                subtitleText.setOnClickListener(this@MelriVoFragment::onSecondButtonClicked)
            }
            is MelriVoState.StateError -> Unit
        }
    }

    private fun onEmailShareClicked(
            state: MelriVoState,

            binding: MelriVoBinding,
            view: View

    ) {
        // The cast holds because this handler is attached only in the StateShare branch.
        val stateShare = state as MelriVoState.StateShare
        shareViewModel.shareTicket(stateShare.ticketId, binding.shareState.emailInputText)
    }

    private fun scrollOnEmailFocus(
            binding: MelriVoBinding,

            hasFocus: Boolean

    ) {
        if (!hasFocus) return

        // Scrolls 200 ms after the email field gains focus; losing focus does nothing.
        binding.scrollView.postDelayed({
            scrollToBottom(binding)
        }, 200L)
    }

    private fun scrollToBottom(binding: MelriVoBinding) = with(binding) {
        scrollView.scrollToBottom()
    }

    private fun onCopyLinkClicked(
            state: MelriVoState,

            view: View

    ) {
        // The cast holds because this handler is attached only in the StateCancel branch.
        val stateCancel = state as MelriVoState.StateCancel
        shareViewModel.cancelTransfer(stateCancel.ticketId)
    }

    private fun onSecondButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        shareViewModel.updateState(ticketId)
    }

    private fun setupListeners() = with(requireBinding()) {
        // The root view reports a Boolean; only true closes the screen.
        root.onCloseCallback = this@MelriVoFragment::onCloseCallback
        logoImage.setOnClickListener(this@MelriVoFragment::onBackClicked)
    }

    private fun onCloseCallback(callback: Boolean) {
        if (callback) {
            closeScreen()
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        closeScreen()
    }

    private fun observeViewModels() = with(lifecycle) {
        coroutineScope.launch {
            shareViewModel.shareResult.flowWithLifecycle(lifecycle)
                .collect(this@MelriVoFragment::onTicketInfoEmitted)
        }
        coroutineScope.launch {
            shareViewModel.transferResult.flowWithLifecycle(lifecycle)
                .collect(this@MelriVoFragment::onShareStateEmitted)
        }
        coroutineScope.launch {
            // The emitted value is ignored; every emission closes the screen.
            shareViewModel.cancelResult.flowWithLifecycle(lifecycle)
                .collect { closeScreen() }
        }
    }

    private fun onTicketInfoEmitted(info: MelriVoDisplayModel) = bindTicketInfo(info)

    private fun onShareStateEmitted(state: MelriVoState) = bindShareState(state)

    private fun readTicketIdArgument(): String {
        return checkNotNull(arguments?.getString("ticket_id"))
    }
}
