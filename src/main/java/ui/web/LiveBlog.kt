/*
 * Loads a page by URL in a full-size Compose WebView with JavaScript and DOM storage enabled at
 * creation. Its UrlGestureWebViewClient hands URLs to onOverrideUrlLoading.
 */
package ui.web

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.articledetail.UrlGestureWebViewClient
import com.google.accompanist.web.WebView as ComposeWebView
import com.google.accompanist.web.rememberWebViewState as rememberWebViewWithUrl

@Composable
fun LiveBlog(
    modifier: Modifier = Modifier,
    url: String,
    onOverrideUrlLoading: (String) -> Unit,
    client: UrlGestureWebViewClient = remember {
        // The default client is remembered without keys, so it keeps the onOverrideUrlLoading
        // given on first composition.
        UrlGestureWebViewClient(onOverrideUrlLoading)
    }
) {

    val state = rememberWebViewWithUrl(url)

    ComposeWebView(
        state = state,
        modifier = modifier.fillMaxSize(),
        onCreated = ::configureWebView,
        client = client
    )

}

private fun configureWebView(webView: WebView) {
    with(webView.settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
    }
}
