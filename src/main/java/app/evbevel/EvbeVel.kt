/*
 * Immutable value pairing a URL with a star-typed list, paymentExternalUrls.
 */
package app.evbevel

import java.net.URL

data class EvbeVel(
    val url: URL,
    val paymentExternalUrls: List<*>
)
