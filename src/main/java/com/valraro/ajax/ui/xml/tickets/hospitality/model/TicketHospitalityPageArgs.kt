/*
 * Wraps one ticket id as a Parcelable, and writeToParcel and CREATOR must write and read that same
 * single string in the same order.
 */
package com.valraro.ajax.ui.xml.tickets.hospitality.model

import android.os.Parcel
import android.os.Parcelable

data class TicketHospitalityPageArgs(val hospitalityTicketId: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hospitalityTicketId)
    }

    companion object CREATOR : Parcelable.Creator<TicketHospitalityPageArgs> {
        /**
         * Throws if the string read back is null, since the id is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = TicketHospitalityPageArgs(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TicketHospitalityPageArgs?>(size)
    }
}
