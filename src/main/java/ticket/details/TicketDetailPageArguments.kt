/*
 * Carries the match event id and ticket id to the ticket detail page as a Parcelable. Both strings
 * are written and read back in the same fixed order.
 */
package ticket.details

import android.os.Parcel
import android.os.Parcelable

data class TicketDetailPageArguments(
    val matchEventId: String,
    val ticketId: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(matchEventId)
        dest.writeString(ticketId)
    }

    /**
     * 0 marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketDetailPageArguments> {
        override fun createFromParcel(parcel: Parcel): TicketDetailPageArguments {
            // The reads must match the write order: matchEventId first, then ticketId. A null
            // string read fails the non-null assertion and throws.
            return TicketDetailPageArguments(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TicketDetailPageArguments?> {
            return arrayOfNulls(size)
        }
    }
}
