/*
 * Immutable value pairing a url with a nullable list of external payment urls.
 */
package milanor

data class EvbevelDisplay(
    val url: String,
    val externalPaymentUrls: List<String>?,
)
