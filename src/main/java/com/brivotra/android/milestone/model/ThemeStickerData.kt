package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A sticker theme of the theme shop: its title, producer and whether it is the applied one.
 * Passed to ThemeDetailInfoActivity as a Parcelable extra.
 */
data class ThemeStickerData(
    var id: String = "",
    var title: String = "",
    var producer: String = "",
    var isApplied: Boolean = false
) : Parcelable {

    class Creator : Parcelable.Creator<ThemeStickerData> {
        override fun createFromParcel(parcel: Parcel): ThemeStickerData {
            return ThemeStickerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThemeStickerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeStickerData> = Creator()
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
