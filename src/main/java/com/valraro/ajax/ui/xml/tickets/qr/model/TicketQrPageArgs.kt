/*
 * Wraps one QR ticket id as Parcelable page arguments; the id is written as a single string and
 * rebuilt by CREATOR through the Parcel constructor.
 */
package com.valraro.ajax.ui.xml.tickets.qr.model

import android.os.Parcel
import android.os.Parcelable

data class TicketQrPageArgs(
    val qrTicketId: String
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
        parcel.writeString(qrTicketId)
    }

    companion object CREATOR : Parcelable.Creator<TicketQrPageArgs> {
        override fun createFromParcel(parcel: Parcel): TicketQrPageArgs {
            return TicketQrPageArgs(parcel)
        }

        override fun newArray(size: Int): Array<TicketQrPageArgs?> {
            return arrayOfNulls(size)
        }
    }
}
