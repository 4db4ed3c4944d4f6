/*
 * Pairs a portal's enabled flag with its required, non-null URL.
 */
package app.ticket2

data class BusinessPortal(val enabled: Boolean,
    val url: String)
