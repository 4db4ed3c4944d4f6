/*
 * Shows a web page, named by a URL argument, in a WebView driven by EvbeVelViewModel state.
 * onCreate starts rendering state while the fragment is started, and onViewCreated asks the view
 * model to load the URL. Success hides the error view and sets up the WebView with a
 * TicketShopWebViewClient whose callbacks route external payments, snackbars, intents and page
 * progress back here. Errors show the error view. The image acts as back: it walks web history
 * first, then posts a navigation event.
 */
package welmeza

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.analytics.screen.Evbevel
import app.analytics3.AnalyticsViewModel
import app.navigation2.NavigationEventViewModel
import app.source.LanguageUseCase
import app.ui.binding.ErrorScreenBinding
import app.web.TicketShopWebViewClient
import app.web.events.OpenUrlInBrowser
import app.web.events.PageEvent
import app.web.events.PageFinishedEvent
import app.web.events.PageStartedEvent
import app.web.events.SnackbarMessage
import app.webview.PdfIntentBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import milanor.EvbevelDisplay
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@AndroidEntryPoint(Fragment::class)
class EvbeVelFragment : Hilt_EvbeVelFragment() {

    companion object {
        /**
         * Argument key under which the page URL is read.
         */
        private const val EVBEVEL_URL_KEY = "url_arg"
    }
    /**
     * Set only between onCreateView and onDestroyView; requireBinding throws outside that window.
     */
    private var binding: ErrorScreenBinding? = null
    @Inject
    lateinit var getStringForKey: LanguageUseCase

    @Inject
    lateinit var urlHandler: PdfIntentBuilder

    /**
     * Activity-scoped, so state and events are shared with the activity and survive this
     * fragment's recreation.
     */
    private val evbeVelViewModel: EvbeVelViewModel by activityViewModels()
    private val eventViewModel: AnalyticsViewModel by activityViewModels()
    private val navigationViewModel: NavigationEventViewModel by activityViewModels()
    /**
     * Read on first access in onViewCreated. It is null when the argument is missing, and that
     * null is passed to loadEvbeVel.
     */
    private val url by lazy { readUrlArgument() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = evbeVelViewModel.state
        lifecycle.coroutineScope.launch {
            // Collecting only from STARTED to STOPPED keeps renderState inside the window where
            // binding is set, since the view exists before onStart and is destroyed after onStop.
            state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { renderState(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ErrorScreenBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Runs on every resume, so returning to the screen counts another page view, unlike the
        // analytic sent once per view creation.
        evbeVelViewModel.trackPageView()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventViewModel.trackAnalytic(Evbevel())
        requireBinding().image.setOnClickListener(::handleBackPress)
        // First access reads and caches the argument for this fragment instance.
        evbeVelViewModel.loadEvbeVel(url)
    }

    private fun requireBinding(): ErrorScreenBinding {
        return requireNotNull(binding)
    }

    private fun renderState(state: UiState) {
        val screen = requireBinding()
        when (state) {
            is CreateCaseRequest<*> -> {
                setLoading(false)
                screen.errorView.visibility = View.GONE
                // The success payload must be an EvbevelDisplay; any other type makes the cast
                // throw.
                setUpWebView(state.data as EvbevelDisplay)
            }

            is ErrorState -> {
                setLoading(false)
                screen.errorView.visibility = View.VISIBLE
                screen.errorView.setDisplay(state.errorDisplay)
            }

            InitialState -> {
                screen.errorView.visibility = View.GONE
                setLoading(true)
            }
        }
    }

    private fun setUpWebView(
        evbevelDisplay: EvbevelDisplay
    ) {
        val screen = requireBinding()
        // Enabled before loadUrl so the page has JavaScript and DOM storage from its first load.
        screen.webView.settings.javaScriptEnabled = true
        screen.webView.settings.domStorageEnabled = true
        // Uses the view lifecycle, not the fragment's, so the client is tied to this WebView;
        // every success state installs a new client and reloads.
        screen.webView.webViewClient =
            TicketShopWebViewClient(
                context = requireContext(),
                lifecycle = viewLifecycleOwner.lifecycle,
                allowedUrls = evbevelDisplay.externalPaymentUrls,
                onOpenUrlInExternalBrowserCallback = ::openExternalPayment,
                onMakeSnackbar = ::showSnackbar,
                onStartActivity = ::launchIntent,
                onPageEvent = ::handlePageEvent
            )
        screen.webView.loadUrl(evbevelDisplay.url)
    }

    private fun openExternalPayment(externalPaymentUrl: OpenUrlInBrowser) {
        // Opened through a navigation event rather than started directly from here.
        navigationViewModel.postEvent(NavigationEvent.ExternalBrowser(externalPaymentUrl.url))
    }

    private fun showSnackbar(snackbarMakeRequest: SnackbarMessage) {
        Snackbar.make(
            requireBinding().root,
            getStringForKey.getString(snackbarMakeRequest.messageKey),
            snackbarMakeRequest.duration
        ).show()
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    private fun handlePageEvent(pageEvent: PageEvent) {
        when (pageEvent) {
            // Page start and finish drive the same progress indicator as InitialState.
            PageStartedEvent -> setLoading(true)
            PageFinishedEvent -> setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        requireBinding().progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The view parameter only satisfies the click-listener signature.
     */
    private fun handleBackPress(view: View) {
        val screen = requireBinding()
        if (screen.webView.canGoBack()) {
            screen.webView.goBack()
        } else {
            navigationViewModel.postEvent(NavigationEvent.Back)
        }
    }

    private fun readUrlArgument(): String? {
        // Null when there are no arguments or the key is absent.
        return arguments?.getString(EVBEVEL_URL_KEY)
    }
}
