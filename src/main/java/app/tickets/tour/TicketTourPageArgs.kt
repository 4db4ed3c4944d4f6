package app.tickets.tour

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tour page's ticket of its event, handed to the page under this class's name.
 */
@Parcelize
data class TicketTourPageArgs(
    val eventId: String,
    val ticketId: String,
) : Parcelable
