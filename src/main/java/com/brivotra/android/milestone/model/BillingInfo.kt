/*
 * Holds a subscription billing record that Firestore can map and that can be sent through a
 * Parcel. writeToParcel and Creator must handle the same fields in the same order.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor for Firestore
 * mapping. The PropertyName annotations keep the stored field named isFreeTrialUsed.
 */
data class BillingInfo (var autoRenewing: Boolean = false, var orderId: String = "", var status: String = "", var type: String = "",
                        var expireDate: String = "", @set:PropertyName("isFreeTrialUsed") @get:PropertyName("isFreeTrialUsed")
                        var isFreeTrialUsed: Boolean = false, var firstEnterTime: Timestamp? = null): Parcelable {

    override fun describeContents() = 0

    /**
     * Each Boolean is written as an int, so an autoRenewing value of true becomes 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (autoRenewing) 1 else 0)
        dest.writeString(orderId)
        dest.writeString(status)
        dest.writeString(type)
        dest.writeString(expireDate)
        dest.writeInt(if (isFreeTrialUsed) 1 else 0)
        dest.writeParcelable(firstEnterTime, flags)
    }

    class Creator : Parcelable.Creator<BillingInfo> {
        /**
         * Reads the fields in the order they were written, and any nonzero int is read as true.
         */
        override fun createFromParcel(parcel: Parcel): BillingInfo = BillingInfo(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readParcelable(BillingInfo::class.java.classLoader))

        override fun newArray(size: Int): Array<BillingInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingInfo> = Creator()
    }
}
