/*
 * Returns a URL unchanged when it starts with "http" and prefixes "https:" otherwise.
 */
package display.format

import javax.inject.Inject
class UrlFormatter @Inject constructor() {

    // Protocol-relative URLs get an https: prefix
    fun ensureHttps(url: String): String {
        return if (url.startsWith("http")) {
            url
        } else {
            "https:" + url
        }
    }

    private companion object

}
