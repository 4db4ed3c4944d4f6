package ticketdetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The QR page's argument: the ticket it shows.
 */
@Parcelize
data class TicketQrArgs(val ticketId: String) : Parcelable
