/*
 * Holds a title and time pair that can be written to and rebuilt from an Android Parcel, serving
 * as list elements inside the chat models.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class ChatItemPlanData (
	var title : String = "",
	var time : String = ""
):Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(time)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ChatItemPlanData> {
		override fun createFromParcel(parcel: Parcel): ChatItemPlanData {
			// Reads title, then time, matching writeToParcel's order; a null string in the parcel
			// throws through !!.
			return ChatItemPlanData(
				parcel.readString()!!,
				parcel.readString()!!,
			)
		}

		override fun newArray(size: Int): Array<ChatItemPlanData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ChatItemPlanData> = Creator()
	}
}
