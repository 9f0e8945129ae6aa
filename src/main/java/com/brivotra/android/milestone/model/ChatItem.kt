/*
 * Holds one chat message that can be stored in Firestore and passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and each nested list is written
 * as a count followed by each element's own writeToParcel. Creator reads them back in exactly that
 * order, so any field that is added, removed or reordered must change both sides together. CREATOR
 * is the static field Android looks up to rebuild instances.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * The default id is the creation time in milliseconds since the epoch, as decimal text, computed
 * anew for each instance built without an explicit id.
 */
data class ChatItem(
    var id: String = Timestamp.now().toDate().time.toString(),
    var role: String = "",
    var content: String = "",
    var plans: List<ChatItemPlanData> = emptyList(),
    var questions: List<String> = emptyList(),
    @get:PropertyName("isSaved") // make this available for FireStore use
    @set:PropertyName("isSaved")
    var isSaved: Boolean = false,
    var summaryKeyword: String = "",
    var mediaUrl: MutableList<MediaUrlData> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write simple fields
        parcel.writeString(id)
        parcel.writeString(role)
        parcel.writeString(content)

        // Write plans list
        parcel.writeInt(plans.size)
        plans.forEach { plan ->
            plan.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(questions)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isSaved) 1 else 0)
        parcel.writeString(summaryKeyword)

        // Write mediaUrl list
        parcel.writeInt(mediaUrl.size)
        mediaUrl.forEach { media ->
            media.writeToParcel(parcel, flags)
        }

    }

    class Creator : Parcelable.Creator<ChatItem> {
        override fun createFromParcel(parcel: Parcel): ChatItem {
            // Arguments are read positionally in the order writeToParcel wrote them, and each !!
            // makes a null entry in the parcel throw instead of building an item.
            return ChatItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<ChatItemPlanData>(count).apply {
                        // Each plan consumes exactly the fields its own writeToParcel wrote, so
                        // the count alone marks where the plans end; a count of 2 reads two
                        // title/time pairs before the question list.
                        repeat(count) {
                            add(ChatItemPlanData.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<MediaUrlData>(count).apply {
                        repeat(count) {
                            add(MediaUrlData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ChatItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatItem> = Creator()
    }

    override fun describeContents(): Int = 0
}
