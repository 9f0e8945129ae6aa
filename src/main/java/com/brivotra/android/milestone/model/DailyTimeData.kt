/*
 * Carries an id, a title and an integer time between Android components as a Parcel. writeToParcel
 * and the nested Creator must keep the same field order.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class DailyTimeData (
    var id: String = "",
    var title: String = "",
    var time: Int = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DailyTimeData> {
        /**
         * Reads id, title and time in the order writeToParcel wrote them. Reading them in another
         * order would put the values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): DailyTimeData {
            return DailyTimeData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DailyTimeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyTimeData> = Creator()
    }
}
