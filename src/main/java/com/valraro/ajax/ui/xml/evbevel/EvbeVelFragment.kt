/*
 * Shows a shop page in a WebView, driven by display states from a view model that is shared with
 * the host activity. States are collected from onCreate, and each one switches between spinner,
 * error view and web page. onViewCreated loads the page using the navigation argument, and
 * onResume asks for a refresh. On a Ready state, the WebView gets a client that is passed the
 * display's items as allowlisted hosts and calls back here for external payments, snackbars,
 * intents and page loading. The back button steps through WebView history before leaving the
 * screen.
 */
package com.valraro.ajax.ui.xml.evbevel

import displaystate.ErrorState
import displaystate.FanShopDisplayState
import displaystate.LoadingState
import displaystate.Ready
import fanshopmodel.EvbeVelFragmentArgs
import fanshopmodel.EvbeVelViewModel
import fanshopdisplay.EvbeVelDisplay
import webevents.ExternalPaymentUrl
import webevents.LoadingFinished
import webevents.LoadingStarted
import webevents.PageEvent
import webevents.SnackbarRequest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import databinding.FanShopBinding
import events.EventViewModel
import browser.ExternalBrowserIntentHandler
import webview.ShopWebViewClient
import strings.StringProvider
import screenevents.ScreenEvent

@AndroidEntryPoint
class EvbeVelFragment : Fragment() {
    private var _binding: FanShopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window fails in
     * requireNotNull with IllegalArgumentException.
     */
    private val binding get() = requireNotNull(_binding)

    @Inject
    lateinit var getStringForKey: StringProvider

    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this fragment.
     */
    private val viewModel: EvbeVelViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()
    private val navArgs: EvbeVelFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Display states are only collected while the fragment is at least STARTED
        val state = viewModel.displayState()
        lifecycle.coroutineScope.launch {
            // STARTED comes after onViewCreated and ends at onStop, before onDestroyView, so
            // applyDisplayState only runs while the binding exists.
            state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state -> applyDisplayState(state) }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = FanShopBinding.inflate(inflater, container, false)
        _binding = b

        return b.root
    }

    override fun onDestroyView() {
        // Releasing the binding here keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        // Refresh the shop each time the fragment resumes
        viewModel.refresh()
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        eventViewModel.send(ScreenEvent())

        binding.backButton.setOnClickListener(::handleBackClick)
        // Runs each time the view is recreated, and onResume then requests a refresh as well.
        viewModel.load(evbeVelId = navArgs.evbeVelId)
    }

    /**
     * Each branch sets the error view and the spinner together. A Ready state hides both, and the
     * page events then drive the spinner.
     */
    private fun applyDisplayState(displayState: FanShopDisplayState) = with(binding) {
        when (displayState) {
            is Ready -> {
                setLoading(false)
                evbeVelErrorView.isVisible = false
                loadEvbeVelDisplay(displayState.display)
            }
            is ErrorState -> {
                setLoading(false)
                evbeVelErrorView.isVisible = true
                evbeVelErrorView.setDisplay(displayState.display)
            }
            LoadingState -> {
                evbeVelErrorView.isVisible = false
                setLoading(true)
            }
        }
    }

    private fun loadEvbeVelDisplay(evbeVelDisplay: EvbeVelDisplay) {
        // Settings and a new client are applied on every Ready state. The client is tied to the
        // view lifecycle, not to the fragment.
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            // The client reports external payments, snackbars, intents and page load events
            // back to this fragment.
            webViewClient = ShopWebViewClient(
                context = requireContext(),
                lifecycle = viewLifecycleOwner.lifecycle,
                allowlistedHosts = evbeVelDisplay.items,
                onExternalPaymentOpen = { event -> openExternalPayment(event) },
                onSnackbar = { request -> showSnackbar(request) },
                onStartActivity = { intent -> startIntent(intent) },
                onPageEvent = ::handlePageEvent,
            )
        }

        // Loading only after the client is set means the first page's load events reach
        // handlePageEvent.
        binding.webView.loadUrl(evbeVelDisplay.url)
    }

    private fun handleBackClick(view: View) = with(binding) {
        // For example, after following two links inside the page, two presses go back through
        // them, and a third press leaves this screen.
        if (webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun openExternalPayment(event: ExternalPaymentUrl) {
        // Uses the fragment lifecycle scope, so building the intent is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.buildIntent(event.url)
            startActivity(intent)
        }
    }

    /**
     * Shows a Snackbar on the root view with the localized message of the request.
     */
    private fun showSnackbar(request: SnackbarRequest) {
        Snackbar.make(
            binding.root,
            getStringForKey.get(request.messageKey),
            request.duration,
        ).show()
    }

    /**
     * Starts an activity for an intent requested by the web view client.
     */
    private fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    private fun handlePageEvent(event: PageEvent) = when (event) {
        // A load start shows the spinner and a load finish hides it, so the spinner follows each
        // page navigation.
        LoadingStarted -> setLoading(true)
        LoadingFinished -> setLoading(false)
    }

    private fun setLoading(isLoading: Boolean) {
        // Shared by state handling and page events, so whichever call runs last decides whether
        // the spinner is visible.
        binding.loadingSpinnerEvbeVel.isVisible = isLoading
    }
}
