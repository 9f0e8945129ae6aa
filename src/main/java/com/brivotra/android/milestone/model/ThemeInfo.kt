package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's applied themes, the map `User/{uid}.theme` with "sticker" and "color" (theme names
 * such as "Demian" and "Color-full").
 */
data class ThemeInfo(
    var sticker: String = "",
    var color: String = ""
) : Parcelable {

    class Creator : Parcelable.Creator<ThemeInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            return ThemeInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sticker)
        parcel.writeString(color)
    }
}
