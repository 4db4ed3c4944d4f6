/*
 * Saved view state that pairs the parent's saved state with an optional radio display, so that
 * both survive a parcel round trip. writeToParcel and createFromParcel must agree on order: first
 * the parent state, then an int flag, then the display only when the flag is non-zero.
 */
package com.valraro.ajax.ui.xml.home.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.valraro.ajax.ui.xml.home.model.HomeRadioDisplay

class MyState : View.BaseSavedState, Parcelable {
    val superSavedState: Parcelable?
    val display: HomeRadioDisplay?

    constructor(superSavedState: Parcelable?, display: HomeRadioDisplay?) : super(superSavedState) {
        this.superSavedState = superSavedState
        this.display = display
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(superSavedState, flags)
        // A leading flag tells whether a display follows
        if (display == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            display.writeToParcel(out, flags)
        }
    }

    class Creator() : Parcelable.Creator<MyState> {
        /**
         * This reads back in written order. A flag of 0 restores a null display, and any other
         * value reads a display.
         */
        override fun createFromParcel(p0: Parcel): MyState {
            return MyState(
                p0.readParcelable(MyState::class.java.classLoader),
                if (p0.readInt() == 0) null else HomeRadioDisplay.CREATOR.createFromParcel(p0)
            )
        }

        /**
         * Every slot starts as null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<MyState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
