/*
 * Routes WebView link clicks to callbacks instead of letting the WebView navigate.
 */
package app.articledetail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class ArticleWebViewClient(
    private val onArticleClick: (String) -> Unit,
    private val onUrlClick: (String) -> Unit
) : AccompanistWebViewClient() {

    companion object {}

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false

        // Matching article links pass their last path segment to onArticleClick. Without that
        // segment, false lets the WebView load the URL.
        if (url.host?.contains("club.example") == true && url.path?.contains("artikelen") == true) {
            return url.lastPathSegment?.let {
                onArticleClick(it)
                true
            } ?: false
        }

        // Handle urls
        val clickedUrl = url.toString()
        onUrlClick(clickedUrl)

        // Returning true blocks in-WebView navigation for every other URL.
        return true
    }
}
