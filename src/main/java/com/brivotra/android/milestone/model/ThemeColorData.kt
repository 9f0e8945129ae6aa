package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A colour theme of the theme shop: its title, producer and whether it is the applied one.
 * Passed to ThemeDetailInfoActivity as a Parcelable extra.
 */
data class ThemeColorData(
    var id: String = "",
    var title: String = "",
    var producer: String = "",
    var isApplied: Boolean = false
) : Parcelable {

    class Creator : Parcelable.Creator<ThemeColorData> {
        override fun createFromParcel(parcel: Parcel): ThemeColorData {
            return ThemeColorData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThemeColorData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeColorData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(producer)
        parcel.writeInt(if (isApplied) 1 else 0)
    }
}
