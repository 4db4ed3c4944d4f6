/*
 * Pairs a match event id with a ticket id as a Parcelize-generated Parcelable value.
 */
package com.valraro.ajax.ui.xml.tickets.tour.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketTourPageArguments(
    val matchEventId: String,
    val ticketId: String
) : Parcelable
