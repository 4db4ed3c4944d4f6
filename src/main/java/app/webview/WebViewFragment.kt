/*
 * Shows a web page in a fragment with a back button and a sponsor-dependent colour scheme. Once
 * the view exists, the argument URL goes to WebViewModel.loadUrl, and the model's events flow
 * delivers each resolved URL, which hides the spinner and loads the page. That flow is collected
 * from onCreate only while the fragment is at least STARTED. The binding lives between
 * onCreateView and onDestroyView, and requireBinding throws outside that window. WhatsApp links
 * leave the page for an external app.
 */
package app.webview

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.navigation3.NavigationColors
import app.ui.binding.WebViewBinding
import com.valraro.ajax.ui.xml.web.WebViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint(Fragment::class)
class WebViewFragment : Hilt_WebViewFragment() {

    private var binding: WebViewBinding? = null

    private val viewModel: WebViewModel by viewModels()

    /**
     * Throws IllegalStateException on first access if the "web_url" argument is missing.
     */
    private val url: String by lazy {
        checkNotNull(arguments?.getString("web_url"))
    }

    /**
     * A missing argument falls back to OTHER, but a name that matches no SponsorType makes valueOf
     * throw.
     */
    private val webViewType: SponsorType by lazy {
        arguments?.getString("web_view_type")
            ?.let(SponsorType::valueOf)
            ?: SponsorType.OTHER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webUrl = viewModel.events
        val lifecycle = lifecycle
        // Collection is set up before any view exists, but flowWithLifecycle runs it only from
        // STARTED, which comes after onViewCreated, so loadUrl finds a binding.
        lifecycle.coroutineScope.launch {
            webUrl
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { resolvedUrl ->
                    loadUrl(resolvedUrl)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewBinding.inflate(
            inflater,
            container,
            false
        )

        return requireBinding().root
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        setupWebView()
        // The spinner is shown until the view model emits a URL; loadUrl hides it just before the
        // page starts loading.
        setLoadingVisible(visible = true)
        applyTint(
            sponsorType = webViewType
        )
        // Called last so the web view client, settings and tint are in place before any URL can be
        // delivered.
        viewModel.loadUrl(url)
    }

    private fun requireBinding(): WebViewBinding {
        return requireNotNull(binding)
    }

    private fun setupBackButton() {
        requireBinding().imageView.setOnClickListener {
            onBackClicked()
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun setupWebView() {
        val binding = requireBinding()

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                super.onPageFinished(view, url)

                // Skips hiding the spinner when the fragment is below STARTED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    requireBinding().progressBar.isVisible = false
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // WhatsApp links are handed to an external app.
                if (request.url.host == "wa.me") {
                    openExternal(request.url)
                    return true
                }

                // Other links return the base result, which lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(
                    view,
                    request
                )
            }
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        requireBinding().progressBar.isVisible = visible
    }

    private fun loadUrl(url: String) {
        val binding = requireBinding()
        setLoadingVisible(false)
        binding.webView.loadUrl(url)
    }

    private fun applyTint(sponsorType: SponsorType) {
        val binding = requireBinding()
        // Returns without tinting when the fragment has no context.
        val ctx = context ?: return

        // FAN_SHOP swaps the pair: a PRIMARY background with a SECONDARY icon, while every other
        // type gets a SECONDARY background with a TERTIARY icon.
        val backgroundColor = when (sponsorType) {
            SponsorType.FAN_SHOP -> NavigationColors.PRIMARY
            else -> NavigationColors.SECONDARY
        }

        val itemColor = when (sponsorType) {
            SponsorType.FAN_SHOP -> NavigationColors.SECONDARY
            else -> NavigationColors.TERTIARY
        }

        val resolvedBackground = ContextCompat.getColor(
            ctx,
            backgroundColor
        )

        val resolvedItemColor = ContextCompat.getColor(
            ctx,
            itemColor
        )

        binding.contentLayout.setBackgroundColor(resolvedBackground)

        binding.imageView.imageTintList =
            ColorStateList.valueOf(resolvedItemColor)
    }

    private fun openExternal(uri: Uri) {
        // A failure to launch, such as no app handling the link, is logged instead of crashing,
        // and the link still counts as handled.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
        } catch (exception: Exception) {
            Logger.instance.error(exception)
        }
    }

    companion object
}
