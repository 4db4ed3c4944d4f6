/*
 * Shows an article's HTML fragment in a WebView sized to its content. It loads display.html,
 * passed with display.cssLink through wrapHtml, against a base URL, and routes link taps through
 * an ArticleWebViewClient built from the two callbacks; JavaScript and DOM storage are enabled on
 * creation.
 */
package articledetail.listitem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.articledetail.ArticleWebViewClient
import app.articledetail3.ArticleDetailItem
import app.util.wrapHtml
import com.google.accompanist.web.WebView as WebViewContent
import com.google.accompanist.web.rememberSaveableWebViewState as rememberWebViewState
import com.google.accompanist.web.rememberWebViewNavigator

/**
 * The default client is remembered without keys, so it keeps the callbacks passed on first
 * composition.
 */
@Composable
internal fun ArticleDetailWebView(
    modifier: Modifier = Modifier,
    display: ArticleDetailItem.WebViewDisplay,
    url: String = "https://www.club.example/",
    onArticleClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    webViewClient: ArticleWebViewClient = remember { ArticleWebViewClient(onArticleClick, onUrlClick) },
) {

    val state = rememberWebViewState()
    val navigator = rememberWebViewNavigator()

    // Keyed on the remembered navigator, so the HTML loads once, and only if no page is already
    // loading.
    LaunchedEffect(navigator) {
        if (!state.isLoading) {
            val head = display.cssLink

            navigator.loadHtml(
                html = wrapHtml(display.html, head),
                baseUrl = url
            )
        }
    }

    WebViewContent(
        state = state,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        navigator = navigator,
        onCreated = { webView ->
            webView.isVerticalScrollBarEnabled = false
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
        },
        client = webViewClient,
    )
}
