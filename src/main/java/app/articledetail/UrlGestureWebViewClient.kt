/*
 * Hands user-tapped links to a callback and blocks WebView navigation, except for URLs containing
 * predictor-game.
 */
package app.articledetail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class UrlGestureWebViewClient(
    private val onOverrideUrlLoading: (String) -> Unit
) : AccompanistWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null && request.hasGesture()) {
            val isPredictorGame = request.url.toString().contains("predictor-game")

            if (!isPredictorGame) {
                val clickedUrl = request.url.toString()
                onOverrideUrlLoading(clickedUrl)
                return true
            }
        }

        // Requests that are null, lack a user gesture, or contain predictor-game fall back to the
        // default handling.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
