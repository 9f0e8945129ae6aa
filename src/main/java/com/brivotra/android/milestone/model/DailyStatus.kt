/*
 * Holds one status string for each weekday, plus a burnout counter, yesterday's status and a
 * timestamp, and flattens them into an Android Parcel. The nested Creator rebuilds an instance by
 * reading the fields back in the exact order writeToParcel wrote them. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ServerTimestamp

data class DailyStatus(
    var mon: String = "default",
    var tue: String = "default",
    var wed: String = "default",
    var thu: String = "default",
    var fri: String = "default",
    var sat: String = "default",
    var sun: String = "default",
    var burnoutCount: Long = 0L,
    var yesterdayStatus: String ="default",
    @ServerTimestamp
    var timeStamp: Timestamp = Timestamp.now()
) : Parcelable {

    /**
     * The write order here is the parcel layout. createFromParcel reads the same ten values in
     * this sequence, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mon)
        parcel.writeString(tue)
        parcel.writeString(wed)
        parcel.writeString(thu)
        parcel.writeString(fri)
        parcel.writeString(sat)
        parcel.writeString(sun)
        parcel.writeLong(burnoutCount)
        parcel.writeString(yesterdayStatus)
        parcel.writeParcelable(timeStamp, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DailyStatus> {
        /**
         * The !! assertions hold because every string property is non-null when written. The
         * Timestamp is read back using this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): DailyStatus {
            return DailyStatus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(DailyStatus::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<DailyStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyStatus> = Creator()
    }
}
