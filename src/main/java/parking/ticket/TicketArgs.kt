/*
 * Wraps a parking ticket id as a Parcelable, writing and reading it as one string through the
 * CREATOR field that Android looks up by name.
 */
package parking.ticket

import android.os.Parcel
import android.os.Parcelable

internal data class TicketParkingPageArgs(
    val parkingTicketId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class TicketParkingPageArgsCreator : Parcelable.Creator<TicketParkingPageArgs> {
        override fun createFromParcel(parcel: Parcel): TicketParkingPageArgs {
            // The non-null assertion throws if the parcel holds a null string where the id should
            // be.
            return TicketParkingPageArgs(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TicketParkingPageArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parkingTicketId)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TicketParkingPageArgs> = TicketParkingPageArgsCreator()
    }
}
