/*
 * Holds three boolean flags, all false by default, and makes them Parcelable by writing each flag
 * as a 0 or 1 int.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class RepeatInfo(
    var fortune: Boolean = false,
    var lifeRhythm: Boolean = false,
    var weather: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fortune) 1 else 0)
        dest.writeInt(if (lifeRhythm) 1 else 0)
        dest.writeInt(if (weather) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RepeatInfo> {
        /**
         * Reads the three ints in the order writeToParcel wrote them (fortune, lifeRhythm,
         * weather), relying on left-to-right argument evaluation; any nonzero int becomes true.
         */
        override fun createFromParcel(source: Parcel): RepeatInfo {
            return RepeatInfo(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RepeatInfo?> {
            return arrayOfNulls(size)
        }
    }
}
