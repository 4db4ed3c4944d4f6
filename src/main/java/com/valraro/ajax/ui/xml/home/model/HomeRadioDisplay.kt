/*
 * Holds the state of one radio entry on the home screen and flattens it to and from a Parcel by
 * hand. writeToParcel writes the six fields in a fixed order and CREATOR reads them back in that
 * same order, so both lists must always change together.
 */
package com.valraro.ajax.ui.xml.home.model

import android.os.Parcel
import android.os.Parcelable

data class HomeRadioDisplay(
    val id: String,
    val isPlaying: Boolean,
    val titleText: String,
    val subtitleText: String,
    val playingVolume: Int,
    val radioChannelLogo: Int
) : Parcelable {
    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeRadioDisplay> = object : Parcelable.Creator<HomeRadioDisplay> {
            override fun createFromParcel(parcel: Parcel): HomeRadioDisplay {
                // Reads the fields in exactly the order writeToParcel wrote them, and the boolean
                // is rebuilt from its 1 or 0. The !! on each string throws if a null string was
                // read.
                return HomeRadioDisplay(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<HomeRadioDisplay?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeString(titleText)
        parcel.writeString(subtitleText)
        parcel.writeInt(playingVolume)
        parcel.writeInt(radioChannelLogo)
    }
}
