/*
 * Wraps one parking ticket id as Parcelable page arguments; the id is written as a single string
 * and rebuilt by CREATOR through the Parcel constructor.
 */
package com.valraro.ajax.ui.xml.tickets.parking.model

import android.os.Parcel
import android.os.Parcelable

data class TicketParkingPageArgs(
    val parkingTicketId: String
) : Parcelable {
    /**
     * Must read in the same order that writeToParcel writes; the !! throws if the string read is
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parkingTicketId)
    }

    companion object CREATOR : Parcelable.Creator<TicketParkingPageArgs> {
        override fun createFromParcel(parcel: Parcel): TicketParkingPageArgs {
            return TicketParkingPageArgs(parcel)
        }

        override fun newArray(size: Int): Array<TicketParkingPageArgs?> {
            return arrayOfNulls(size)
        }
    }
}
