/*
 * A WebView client that turns page events into callbacks. Loading is reported as true when a page
 * starts and false when it finishes. Link navigations go to onOverrideUrl, and resource errors go
 * to the optional onResourceError as an error code and description.
 */
package app.web2

import app.web.WebViewException as ErrorMessage
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient as WebViewClient2

class PageLoadClient(
    private val onLoading: (Boolean) -> Unit,
    private val onOverrideUrl: (String) -> Unit,
    private val onResourceError: ((ErrorMessage) -> Unit)?,
) : WebViewClient2() {
    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)
        onLoading(false)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoading(true)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        onOverrideUrl(request.url.toString())
        // Returning true stops the WebView from loading the url itself, so every navigation
        // handled through this overload goes only to onOverrideUrl.
        return true
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Nothing is reported when the error is null or no error callback was given; the base
        // handling always runs first.
        if (error != null) {
            onResourceError?.invoke(ErrorMessage("${error.errorCode} ${error.description}"))
        }
    }
}
