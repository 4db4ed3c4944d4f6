/*
 * Shows a banner by wrapping a script URL in HTML and loading it into a web view, with a centred
 * spinner on top while the page client reports loading. PageLoadClient drives the spinner flag,
 * forwards overridden URLs and sends resource errors to onWebViewError. ConsoleErrorClient sends
 * console errors to the same callback. A new load runs each time scriptUrl changes.
 */
package app.home.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.web.WebViewException as ErrorMessage
import app.web2.ConsoleErrorClient
import app.web2.PageLoadClient
import app.util.wrapHtml
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberSaveableWebViewState
import com.google.accompanist.web.rememberWebViewNavigator

@Composable
fun HomeBannerScriptWebView(
    modifier: Modifier = Modifier,
    scriptUrl: String,
    onOverrideUrl: (String) -> Unit,
    onWebViewError: (ErrorMessage) -> Unit
) {
    // Starts true so the spinner shows before the client's first loading callback arrives.
    var visible by remember { mutableStateOf(true) }
    val webViewState = rememberSaveableWebViewState()
    val navigator = rememberWebViewNavigator()

    // Remembered so the web view keeps the same client across recompositions.
    val client = remember {
        PageLoadClient(
            onLoading = { visible = it },
            onOverrideUrl = { onOverrideUrl(it) },
            onResourceError = onWebViewError
        )
    }
    val chromeClient = remember { ConsoleErrorClient(onWebViewError) }

    LaunchedEffect(scriptUrl) {
        // If a load is still running when scriptUrl changes, no HTML is loaded for the new URL.
        if (!webViewState.isLoading) {
            val wrappedHtml = wrapHtml(scriptUrl, null)
            navigator.loadHtml(wrappedHtml)
        }
    }

    Box(modifier = modifier) {
        WebView(
            state = webViewState,
            modifier = Modifier
                .fillMaxWidth(),
            navigator = navigator,
            client = client,
            chromeClient = chromeClient,
            onCreated = {
                it.apply {
                    isVerticalScrollBarEnabled = false
                    isScrollbarFadingEnabled = false
                    with(settings) {
                        // JavaScript and DOM storage are turned on so the wrapped script can run
                        // and use storage.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        // Overview mode and a wide viewport together scale the page to the view's
                        // width.
                        loadWithOverviewMode = true
                        useWideViewPort = true
                    }
                }
            }
        )

        // Box stacks the spinner over the web view and centres it there.
        if (visible) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
    }
}
