/*
 * Shows an HTML string in a full-size Compose WebView. The url and cssLink are passed to wrapHtml,
 * and the result is loaded as HTML data against baseUrl. Article and link clicks go through
 * ArticleWebViewClient to the two callbacks.
 */
package ui.web

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.articledetail.ArticleWebViewClient
import app.util.wrapHtml
import com.google.accompanist.web.WebView as ComposeWebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData as rememberWebViewWithData

@Composable
fun HtmlContent(
    modifier: Modifier = Modifier,
    url: String,
    cssLink: String,
    baseUrl: String = "https://www.football-club.example/",
    onArticleClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    client: ArticleWebViewClient = remember {
        // The default client is built once by remember with no keys, so it keeps the callbacks
        // given on first composition.
        ArticleWebViewClient(onArticleClick, onUrlClick)
    }
) {

    val content = wrapHtml(url, cssLink)
    val state = rememberWebViewWithData(content, baseUrl)

    ComposeWebView(
        state = state,
        modifier = modifier.fillMaxSize(),
        onCreated = ::configureWebView,
        client = client
    )
}

/**
 * This is called through onCreated, so JavaScript and DOM storage are switched on for each WebView
 * as it is created.
 */
private fun configureWebView(webView: WebView) {
    with(webView.settings) {
        javaScriptEnabled = true
        domStorageEnabled = true
    }
}
