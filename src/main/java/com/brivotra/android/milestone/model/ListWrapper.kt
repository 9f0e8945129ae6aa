/*
 * ListWrapper parcels a map from string keys to string lists. It writes the entry count, then each
 * key followed by its list. createFromParcel reads in that same order into a LinkedHashMap, so
 * entry order survives the round trip.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class ListWrapper(val map: Map<String, List<String>>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a map of "a" to ["x","y"], the parcel holds 1, then "a", then a string list of two
        // items.
        parcel.writeInt(map.size)
        map.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeStringList(value)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ListWrapper> {
        override fun createFromParcel(parcel: Parcel) = ListWrapper(
            parcel.readInt().let { size ->
                val map = LinkedHashMap<String, List<String>>(size)
                repeat(size) {
                    // A key that repeats in the parcel would overwrite its earlier entry.
                    map[parcel.readString()!!] = parcel.createStringArrayList()!!
                }
                map
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ListWrapper>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListWrapper> = Creator()
    }
}
