/*
 * Bundles nine yes/no flags into a value that can cross a Parcel. writeToParcel and
 * Creator.createFromParcel rely on a shared, fixed field order.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every flag defaults to false, so a call with no arguments gives all nine flags false.
 */
data class BurnoutData(val highCPX: Boolean = false, val low20: Boolean = false, val moreWork: Boolean = false,
                       val noWork: Boolean = false, val work10: Boolean = false, val outsideWork: Boolean = false,
                       val stay9hr: Boolean = false, val lessPlan: Boolean = false, val longCome: Boolean = false): Parcelable{

    override fun describeContents() = 0

    /**
     * Writes each flag as one int, 1 for true and 0 for false, in declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (highCPX) 1 else 0)
        dest.writeInt(if (low20) 1 else 0)
        dest.writeInt(if (moreWork) 1 else 0)
        dest.writeInt(if (noWork) 1 else 0)
        dest.writeInt(if (work10) 1 else 0)
        dest.writeInt(if (outsideWork) 1 else 0)
        dest.writeInt(if (stay9hr) 1 else 0)
        dest.writeInt(if (lessPlan) 1 else 0)
        dest.writeInt(if (longCome) 1 else 0)
    }

    class Creator : Parcelable.Creator<BurnoutData> {
        /**
         * The nine reads fill the constructor positions in order, so reordering either side shifts
         * every later flag.
         */
        override fun createFromParcel(parcel: Parcel): BurnoutData = BurnoutData(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<BurnoutData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BurnoutData> = Creator()
    }
}
