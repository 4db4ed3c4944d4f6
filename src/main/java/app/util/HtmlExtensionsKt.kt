/*
 * Builds an HTML page around a body fragment, with an optional stylesheet link and no body margins
 * or padding.
 */
package app.util

@Suppress("NOTHING_TO_INLINE")
inline fun wrapHtml(htmlBody: String, urlCSS: String?): String {
    // A null CSS URL still emits the link element, with an empty href.
    return "<html>" +
        "<link rel='stylesheet' type='text/css' href='${urlCSS ?: ""}' />" +
        "<head>" +
        "<meta name='viewport' content='width=device-width'>" +
        "</head>" +
        "<body " +
        "style=\'margin-left: 0; margin-right: 0; margin-top: 0; margin-bottom: 0; padding-left: 0; padding-right: 0; padding-top: 0; padding-bottom: 0;\'>" +
        htmlBody +
        "</body>" +
        "</html>"
}
