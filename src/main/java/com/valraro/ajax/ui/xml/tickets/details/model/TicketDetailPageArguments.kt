/*
 * Parcelable pair of a match event id and a ticket id, serialized by Parcelize.
 */
package com.valraro.ajax.ui.xml.tickets.details.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketDetailPageArguments(
    val matchEventId: String,
    val ticketId: String,
) : Parcelable
