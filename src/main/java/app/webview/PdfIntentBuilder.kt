/*
 * Builds a view Intent for a link: PDF links get a chooser typed as application/pdf, and other
 * links are first resolved through UrlProvider.
 */
package app.webview

import links.UrlProvider
import android.content.Intent
import android.net.Uri
import app.util.isPdfFile
import javax.inject.Inject

class PdfIntentBuilder @Inject constructor(private val getUrlWithSub: UrlProvider) {

    suspend fun createIntent(url: String?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)

        // A null url is not treated as a PDF and goes on to be resolved.
        if (url?.isPdfFile() == true) {
            intent.setDataAndType(Uri.parse(url), "application/pdf")
            return Intent.createChooser(intent, "Open PDF with")
        }

        // Falls back to the original URL when resolving fails.
        val finalUrl = getUrlWithSub.resolve(url).getOrDefault(url)
        intent.data = Uri.parse(finalUrl)
        return intent
    }
}
