/*
 * A web chrome client that reports ERROR-level console messages to onError, as the message text
 * and its source id joined by a space.
 */
package app.web2

import app.web.WebViewException as ErrorMessage
import android.webkit.ConsoleMessage
import com.google.accompanist.web.AccompanistWebChromeClient as BaseWebChromeClient

class ConsoleErrorClient(
    private val onError: (ErrorMessage) -> Unit
) : BaseWebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // A null message fails this check. Every message, reported or not, still goes to the base
        // class's handling.
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            onError(ErrorMessage("${consoleMessage.message()} ${consoleMessage.sourceId()}"))
        }
        return super.onConsoleMessage(consoleMessage)
    }
}
