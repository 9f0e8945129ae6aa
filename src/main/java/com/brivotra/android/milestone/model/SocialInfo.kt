/*
 * Holds two boolean flags that default to true and a view count that defaults to zero, and makes
 * them Parcelable.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class SocialInfo(
    var enabled: Boolean = true,
    var profileOpen: Boolean = true,
    var views: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (profileOpen) 1 else 0)
        // views is written as a plain int, not as a 0/1 flag like the two values above.
        dest.writeInt(views)
    }

    companion object CREATOR : Parcelable.Creator<SocialInfo> {
        override fun createFromParcel(source: Parcel): SocialInfo {
            // Reads the fields in write order: the first two ints become true when nonzero, and
            // the third is the views count unchanged.
            return SocialInfo(source.readInt() != 0, source.readInt() != 0, source.readInt())
        }

        override fun newArray(size: Int): Array<SocialInfo?> {
            return arrayOfNulls(size)
        }
    }
}
