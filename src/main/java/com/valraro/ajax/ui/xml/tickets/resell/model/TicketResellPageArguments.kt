/*
 * Carries the id of the ticket being resold through a Parcel. writeToParcel writes it as one
 * string, and the CREATOR rebuilds it from that string.
 */
package com.valraro.ajax.ui.xml.tickets.resell.model

import android.os.Parcel
import android.os.Parcelable

data class TicketResellPageArguments(
    val resellTicketId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resellTicketId)
    }

    class TicketResellPageArgumentsCreator : Parcelable.Creator<TicketResellPageArguments> {
        override fun createFromParcel(parcel: Parcel): TicketResellPageArguments {
            // Reads back the single string that writeToParcel wrote. The non-null assertion throws
            // if the parcel holds null at that position.
            return TicketResellPageArguments(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TicketResellPageArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketResellPageArguments> = TicketResellPageArgumentsCreator()
    }
}
