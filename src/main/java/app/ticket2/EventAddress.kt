/*
 * Address lines for an event venue, where every part may be null.
 */
package app.ticket2

data class EventAddress(val siteName: String?,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val postalCodeAndCity: String?)
