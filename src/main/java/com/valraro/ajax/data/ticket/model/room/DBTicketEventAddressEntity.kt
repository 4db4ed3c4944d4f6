/*
 * Plain holder for an event address whose parts may all be null: site name, three lines, and
 * postal code with city.
 */
package com.valraro.ajax.data.ticket.model.room

data class DBTicketEventAddressEntity (
        val siteName: String?,
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val postalCodeAndCity: String?
)
