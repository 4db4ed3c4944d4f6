/*
 * Shows a home banner either as a web page in a WebView or as a single image, and reports clicks,
 * in-page navigations and load failures to one listener as BannerEvent values. setData records the
 * display and switches which child is visible. setClickListener reads that recorded display to
 * choose whether the WebView or the image gets the click handler, so it has to run after setData.
 * The inner WebView and Chrome clients share the stored listener: page start and finish toggle a
 * loader, while a load error or an error-level console message hides the whole banner and emits an
 * Error event.
 */
package com.valraro.ajax.ui.xml.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import d30.RadioArtFileProvider
import np.ImagePlaceholders
import qv.HomeBannerBinding
import vz.WebErrorInfo
import xz.ImageLoader
import xz.WebViewLoader
import y20.BannerEvent

class HomeBannerView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

private val binding =
HomeBannerBinding.inflate(LayoutInflater.from(context), this, true)

private var clickListener: ((BannerEvent) -> Unit)? = null
/**
 * Last display passed to setData, read by setClickListener and by the click handlers. While it is
 * null, clicks go to the image and send an empty URL.
 */
private var currentDisplay: RadioArtFileProvider? = null

fun setData(display: RadioArtFileProvider) {
    currentDisplay = display
    // Only an isWebView of exactly true takes the web branch; any other value falls to the image
    // branch.
    if (display.isWebView == true) {
        // With a null webUrl nothing is touched, so the visibility left by an earlier setData
        // stays as it was.
        display.webUrl?.let { url ->
            binding.bannerImage.visibility = View.GONE
            binding.bannerWebviewHolder.isVisible = true
            binding.bannerWebview.isVisible = true
            binding.bannerWebview.apply {
                // Settings and both clients are set before the load starts, so the first page
                // start and any early error already reach the loader and the listener.
                setWebViewSettings(settings)
                webViewClient = BannerWebViewClient()
                webChromeClient = BannerChromeClient()
                WebViewLoader.load(this, url)
            }
        }
    } else {
        // With a null imageUrl nothing is touched, so the previous visibility stays.
        display.imageUrl?.let { url ->
            binding.bannerImage.visibility = View.VISIBLE
            binding.bannerWebviewHolder.visibility = View.GONE
            binding.bannerWebview.visibility = View.GONE

            ImageLoader.load(
                imageView = binding.bannerImage,
                url = url,
                placeholder = ImagePlaceholders.PLACEHOLDER
            )
        }
    }
}

/**
 * Only one target is bound: the WebView for a web banner, otherwise the image. A later setData of
 * the other kind does not move the handler, so call this again after each setData.
 */
fun setClickListener(listener: ((BannerEvent) -> Unit)?) {
    clickListener = listener
    if (currentDisplay?.isWebView == true) {
        binding.bannerWebview.setOnClickListener {
            // The display is read again at click time, so a later setData of the same kind changes
            // the URL that is sent.
            currentDisplay?.let { display ->
                listener?.invoke(BannerEvent.Url(display.clickUrl.orEmpty()))
            }
        }
    } else {
        binding.bannerImage.setOnClickListener {
            // A missing clickUrl is sent as an empty string rather than being skipped.
            listener?.invoke(BannerEvent.Url(currentDisplay?.clickUrl.orEmpty()))
        }
    }
}

/**
 * JavaScript and DOM storage are enabled for the banner page. Overview mode together with a wide
 * viewport scales the page to fit the view width.
 */
@SuppressLint("SetJavaScriptEnabled")
private fun setWebViewSettings(settings: WebSettings) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
}

inner class BannerWebViewClient : WebViewClient() {
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // The loader stays visible from page start until onPageFinished hides it.
        binding.bannerWebviewLoader.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.bannerWebviewLoader.visibility = View.GONE
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // This callback also fires for failed subresources, so a single failed request hides the
        // whole banner. The report joins the error code and description with a space.
        super.onReceivedError(view, request, error)
        this@HomeBannerView.visibility = View.GONE
        // Errors go out through the same listener as clicks, so without a listener they are
        // dropped.
        clickListener?.invoke(
            BannerEvent.Error(
                WebErrorInfo(
                    "${error.errorCode} ${error.description}"
                )
            )
        )
    }

    // Navigation is handed to the listener instead of the WebView
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        clickListener?.invoke(
            BannerEvent.Url(
                request.url.toString()
            )
        )
        // Returning true stops the WebView from loading the URL itself, so the banner keeps its
        // current page.
        return true
    }
}

inner class BannerChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMsg: ConsoleMessage): Boolean {
        // Only ERROR-level console output counts; warnings and logs pass through with no effect on
        // the banner.
        if (consoleMsg.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            this@HomeBannerView.visibility = View.GONE
            clickListener?.invoke(
                BannerEvent.Error(
                    WebErrorInfo(
                        "${consoleMsg.message()} ${consoleMsg.sourceId()}"
                    )
                )
            )
        }
        // The default result is still returned, so default handling of every message is kept.
        return super.onConsoleMessage(consoleMsg)
    }
}
}
