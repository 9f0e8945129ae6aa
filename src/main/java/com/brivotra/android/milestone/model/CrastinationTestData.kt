/*
 * Pairs a timestamp with a type string, both defaulted at construction, so the pair can be passed
 * through an Android Parcel.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

data class CrastinationTestData (
	var date : Timestamp = Timestamp.now(),
	var type : String = "",
):Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Timestamp is written as a nested Parcelable, which records its class name so
		// readParcelable can resolve it later.
		parcel.writeParcelable(date, flags)
		parcel.writeString(type)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<CrastinationTestData> {
		override fun createFromParcel(parcel: Parcel): CrastinationTestData {
			return CrastinationTestData(
				parcel.readParcelable<Timestamp>(CrastinationTestData::class.java.classLoader)!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<CrastinationTestData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CrastinationTestData> = Creator()
	}
}
