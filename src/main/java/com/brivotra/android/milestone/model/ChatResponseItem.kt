/*
 * Holds a reply's content, plans, questions and keyword, parcelled in the same layout as ChatItem
 * but without id, role, saved flag or media. Writing and reading must keep the order content, plan
 * count and plans, questions, keyword.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

data class ChatResponseItem (
	var content : String = "",
	var plans : List<ChatItemPlanData> = emptyList(),
	var questions : List<String> = emptyList(),
	var summaryKeyword : String = ""
):Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(content)
		// Write plans list
		parcel.writeInt(plans.size)
		plans.forEach { plan ->
			plan.writeToParcel(parcel, flags)
		}
		parcel.writeStringList(questions)
		parcel.writeString(summaryKeyword)
	}

	class Creator : Parcelable.Creator<ChatResponseItem> {
		override fun createFromParcel(parcel: Parcel): ChatResponseItem {
			// The plan count is read first and sizes the list; each plan read consumes two
			// strings, so a count of 0 moves straight on to the question list.
			return ChatResponseItem(
				parcel.readString()!!,
				parcel.readInt().let { count ->
					ArrayList<ChatItemPlanData>(count).apply {
						repeat(count) {
							add(ChatItemPlanData.CREATOR.createFromParcel(parcel))
						}
					}
				},
				parcel.createStringArrayList()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<ChatResponseItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ChatResponseItem> = Creator()
	}

	override fun describeContents(): Int {
		return 0
	}
}
