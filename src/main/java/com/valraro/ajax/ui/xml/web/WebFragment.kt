/*
 * Hosts a WebView that loads whatever URLs the view model emits. onCreate starts collecting the
 * view model's URL flow, but only while the lifecycle is at least STARTED. onViewCreated then
 * styles the window, wires up the view and shows the spinner. It also hands the navigation URL and
 * page type to the view model, whose flow then drives loadPage. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.valraro.ajax.ui.xml.web

import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import web.PageType
import web.WebUrlArgs
import web.WebViewModel
import theme.SystemBarStyle
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import databinding.FragmentWebBinding
import window.WindowStyler

@AndroidEntryPoint
class WebFragment : Fragment() {
	/**
	 * Non-null only between onCreateView and onDestroyView, and every access goes through
	 * requireBinding.
	 */
	private var binding: FragmentWebBinding? = null
	private val viewModel: WebViewModel by viewModels()
	private val urlArgs: WebUrlArgs by navArgs()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val urlFlow = viewModel.urlFlow()
		val lifecycle = lifecycle
		// flowWithLifecycle holds collection until STARTED, which comes after onViewCreated has
		// created the binding. It cancels collection whenever the lifecycle drops below STARTED,
		// so loadPage never runs without a view.
		lifecycle.coroutineScope.launch {
			urlFlow
				.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
				.collect {
					loadPage(it)
				}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentWebBinding.inflate(inflater, container, false)

		return requireBinding().root
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		activity?.let {
			WindowStyler.applySystemBarStyle(
				window = it,
				style = SystemBarStyle.DEFAULT,
			)
		}
		setupBackButton()
		setupWebView()
		setLoading(isLoading = true)
		// A null pageType falls back to OTHER. A string matching no PageType constant makes
		// valueOf throw IllegalArgumentException.
		val pageType = urlArgs.pageType?.let(PageType::valueOf) ?: PageType.OTHER
		viewModel.setPage(url = urlArgs.url, pageType = pageType)
	}

	/**
	 * Throws when called outside the view's lifetime, for example from a callback that arrives
	 * after onDestroyView.
	 */
	private fun requireBinding(): FragmentWebBinding = binding ?: throw IllegalArgumentException("Required value was null.")

	private fun setupBackButton() {
		requireBinding().backButton.setOnClickListener(::onBackClicked)
	}

	private fun onBackClicked(view: View) {
		activity?.onBackPressed()
	}

	private fun setupWebView() {
		requireBinding().webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				// Page callbacks can arrive after the fragment has stopped, so the binding is only
				// touched while the fragment is at least STARTED.
				if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
					requireBinding().loadingSpinnerWeb.visibility = View.GONE
				}
			}

			// WhatsApp links are handed to an external app instead of the WebView.
			override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
				if (request.url.host == "wa.me") {
					openExternalLink(url = request.url)
					// Returning true stops the WebView from loading the link itself. Every other
					// host falls through to the default handling.
					true
				} else {
					super.shouldOverrideUrlLoading(view, request)
				}
		}
		requireBinding().webView.settings.javaScriptEnabled = true
		requireBinding().webView.settings.domStorageEnabled = true
	}

	private fun setLoading(isLoading: Boolean) {
		requireBinding().loadingSpinnerWeb.visibility = if (isLoading) View.VISIBLE else View.GONE
	}

	private fun loadPage(urlWithSub: String) {
		val binding = requireBinding()
		// The spinner is hidden as soon as a URL arrives, and onPageFinished hides it again.
		setLoading(false)
		binding.webView.loadUrl(urlWithSub)
	}

	private fun openExternalLink(url: Uri) {
		try {
			// startActivity throws when no app can handle the intent. That exception is logged
			// rather than crashing the fragment.
			Intent(Intent.ACTION_VIEW, url).let(::startActivity)
		} catch (e: Exception) {
			Logger.instance.error(e)
		}
	}

	companion object
}
