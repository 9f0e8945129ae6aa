/*
 * MediaUrlData holds an image URL and a video URL, both empty by default. It parcels them as two
 * strings.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class MediaUrlData(
    var imageUrl: String = "",
    var videoUrl: String = ""
): Parcelable {

    class Creator : Parcelable.Creator<MediaUrlData> {
        override fun createFromParcel(parcel: Parcel): MediaUrlData {
            return MediaUrlData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The array is filled with nulls, as Parcelable array creation expects.
         */
        override fun newArray(size: Int): Array<MediaUrlData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaUrlData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order, imageUrl then videoUrl, must match the reads in createFromParcel, or the two
     * values come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
    }


}
