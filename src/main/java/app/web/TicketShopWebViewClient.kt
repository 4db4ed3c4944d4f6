/*
 * Watches a WebView's navigation and turns it into callbacks. Page start and page finish become
 * page events, and each link the page follows is sorted by scheme. Network links that contain one
 * of the allowed strings open in an external browser, and other network links load in the WebView.
 * Any other scheme is parsed as an intent and started if an app can take it; otherwise a snackbar
 * message is raised. Every callback is skipped once the lifecycle is destroyed.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import app.util.containsAny
import app.web.events.OpenUrlInBrowser
import app.web.events.PageEvent
import app.web.events.PageFinishedEvent
import app.web.events.PageStartedEvent
import app.web.events.SnackbarMessage
import java.net.URISyntaxException

internal class TicketShopWebViewClient(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val allowedUrls: List<String>?,
    private val onOpenUrlInExternalBrowserCallback: (OpenUrlInBrowser) -> Unit,
    private val onMakeSnackbar: (SnackbarMessage) -> Unit,
    private val onStartActivity: (Intent) -> Unit,
    private val onPageEvent: (PageEvent) -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        if (lifecycle.isActive) {
            onPageEvent(PageFinishedEvent)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (lifecycle.isActive) {
            onPageEvent(PageStartedEvent)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false once destroyed lets the WebView load the URL itself, with no callback.
        if (!lifecycle.isActive) return false
        // A null request gives the text "null", which is not a network URL, so it takes the intent
        // branch.
        val requestUrl = request?.url.toString()
        return if (URLUtil.isNetworkUrl(requestUrl)) {
            // When allowedUrls is null, every network link stays in the WebView.
            if (allowedUrls != null && requestUrl.containsAny(allowedUrls)) {
                onOpenUrlInExternalBrowserCallback(OpenUrlInBrowser(requestUrl))
                true
            } else {
                // Returning false lets the WebView load the link in place.
                false
            }
        } else {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val intent: Intent? = try {
                    // Web content reaches only apps that take browsable links, never a component it names.
                    Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                } catch (uriSyntaxException: URISyntaxException) {
                    onMakeSnackbar(SnackbarMessage("ticket_shop_url_parsing_error", -1))
                    null
                }
                // resolveActivity checks that some app can handle the intent before it is started.
                if (intent != null && intent.resolveActivity(packageManager) != null) {
                    onStartActivity(intent)
                    true
                } else {
                    onMakeSnackbar(SnackbarMessage("ticket_shop_no_banking_app_fallback", -1))
                    // Returns true even when no app is found, so the WebView never tries to load a
                    // non-network scheme itself.
                    true
                }
            } else {
                onMakeSnackbar(SnackbarMessage("ticket_shop_url_parsing_error", -1))
                true
            }

        }
    }

    private val Lifecycle.isActive: Boolean
        get() {
            // Any state other than DESTROYED counts as active, including INITIALIZED and CREATED.
            return this.currentState != Lifecycle.State.DESTROYED
        }
}
