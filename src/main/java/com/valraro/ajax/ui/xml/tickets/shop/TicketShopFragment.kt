/*
 * Shows a ticket shop web page inside a fragment and switches between a loading spinner, the
 * WebView and an error view. onCreate starts collecting ShopViewModel state, which runs while the
 * fragment is at least STARTED and passes each state to dispatchState. When a Loaded state
 * arrives, a ShopWebViewClient is built with the page's allowed URLs. Its callbacks for payments,
 * snackbars, intents and loading events are routed back into this fragment, and then the page URL
 * is loaded. onViewCreated sets up the views and asks the view models to load.
 */
package com.valraro.ajax.ui.xml.tickets.shop

import ticketshop.ShopViewModel
import shopmodel.ShopPageData
import shopstate.ShopState
import errorview.ErrorDisplay
import browser.ExternalBrowserIntentHandler
import webclient.ShopWebViewClient
import webevents.ExternalPaymentUrl
import webevents.LoadingFinished
import webevents.LoadingStarted
import webevents.PageEvent
import webevents.SnackbarRequest
import events.EventsScreen
import events.EventsViewModel
import page.PageViewModel
import databinding.TicketShopBinding
import strings.StringProvider
import pageload.PageLoad
import android.annotation.SuppressLint
import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TicketShopFragment : Fragment() {

    private var _binding: TicketShopBinding? = null
    /**
     * Throws IllegalArgumentException outside the span from onCreateView to onDestroyView, so any
     * view access must happen while the view exists.
     */
    private val binding get() = requireNotNull(_binding)
    private val shopViewModel: ShopViewModel by viewModels()
    private val pageViewModel: PageViewModel by activityViewModels()
    private val eventsViewModel: EventsViewModel by viewModels()
    @Inject
    lateinit var getStringForKey: StringProvider
    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    /**
     * The collector is tied to the fragment lifecycle, not the view lifecycle, so this relies on
     * the binding being present whenever the fragment is STARTED.
     */
    private fun dispatchState(state: ShopState) {
        // Hides the error view first, so a stale error vanishes on Loading or Loaded and only a
        // Failed state shows it again.
        binding.errorViewFragmentTicketshop.visibility = View.GONE
        when (state) {
            is ShopState.Loaded -> {
                setLoading(false)
                loadTicketShop(state.data)
            }

            is ShopState.Failed -> {
                setLoading(false)
                showError(state.error)
            }

            ShopState.Loading -> setLoading(true)
        }
    }

    private fun loadTicketShop(data: ShopPageData) {
        // A new client replaces the previous one on every Loaded state, carrying that state's
        // allowed URLs.
        binding.webViewTicketShop.webViewClient = ShopWebViewClient(
            requireContext(),
            viewLifecycleOwner.lifecycle,
            data.allowedUrls,
            onExternalPayment = ::launchExternalPayment,
            onSnackbar = ::showSnackbar,
            onIntent = ::startIntent,
            onPageEvent = ::handlePageEvent,
        )
        binding.webViewTicketShop.loadUrl(data.url)
    }

    private fun launchExternalPayment(externalPaymentUrl: ExternalPaymentUrl) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment is
        // destroyed before it starts the activity.
        lifecycleScope.launch {
            startActivity(externalBrowserIntent.createIntent(externalPaymentUrl.url))
        }
    }

    private fun showSnackbar(snackbarRequest: SnackbarRequest) {
        Snackbar.make(
            binding.root,
            getStringForKey.stringForKey(snackbarRequest.messageKey),
            snackbarRequest.duration,
        ).show()
    }

    private fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    private fun handlePageEvent(pageEvent: PageEvent) {
        // Loading events from the page reuse setLoading, so the spinner also covers in-page
        // navigation after the first load.
        when (pageEvent) {
            LoadingStarted -> setLoading(true)
            LoadingFinished -> setLoading(false)
        }
    }

    private fun initViews() {
        pageViewModel.load(PageLoad())
        // Settings are applied here, before shopViewModel.load can produce a Loaded state that
        // calls loadUrl.
        configureWebView()
        binding.backButton.setOnClickListener(::onBackClicked)
        shopViewModel.load()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webViewTicketShop.settings.javaScriptEnabled = true
        binding.webViewTicketShop.settings.domStorageEnabled = true
    }

    /**
     * A Failed state with a null display leaves no error view, and the WebView stays visible
     * because setLoading(false) already ran.
     */
    private fun showError(display: ErrorDisplay?) {
        if (display != null) {
            binding.errorViewFragmentTicketshop.visibility = View.VISIBLE
            binding.errorViewFragmentTicketshop.setDisplay(display)
        } else {
            binding.errorViewFragmentTicketshop.visibility = View.GONE
        }
    }

    /**
     * The spinner and the WebView are always opposite, for example show = true makes the spinner
     * VISIBLE and the WebView GONE.
     */
    private fun setLoading(show: Boolean) {
        binding.loadingSpinnerTicketShop.visibility = if (show) View.VISIBLE else View.GONE
        binding.webViewTicketShop.visibility = if (!show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.coroutineScope.launch {
            shopViewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    dispatchState(state)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so later binding access fails fast instead of holding the old view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are set up and loads requested before the screen event is reported.
        initViews()
        eventsViewModel.startScreen(EventsScreen.SHOP)
    }
}
