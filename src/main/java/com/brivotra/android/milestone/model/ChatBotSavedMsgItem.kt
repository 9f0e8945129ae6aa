/*
 * Holds one saved chatbot message, with its plans, follow-up questions, content, saved flag,
 * summary keyword and media links, and passes it between components as a Parcelable. The isSaved
 * accessors are bound to the Firestore field name isSaved. Equality and hashing cover all eight
 * properties. The writer and the CREATOR reader go through the fields in one fixed order, and each
 * nested list is stored as a count followed by that many element records.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.PropertyName

data class ChatBotSavedMsgItem(
    var id: String = "",
    var title: String = "",
    var plans: List<ChatItemPlanData> = emptyList(),
    var questions: List<String> = emptyList(),
    var content: String = "",
    @get:PropertyName("isSaved")
    @set:PropertyName("isSaved")
    var isSaved: Boolean = false,

    var summaryKeyword: String = "",
    var mediaUrl:List<MediaUrlData> = arrayListOf(),
) : Parcelable {

    /**
     * Compares each property in turn and returns false at the first mismatch; lists are compared
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBotSavedMsgItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (plans != other.plans) return false
        if (questions != other.questions) return false
        if (content != other.content) return false
        if (isSaved != other.isSaved) return false
        if (summaryKeyword != other.summaryKeyword) return false
        if (mediaUrl != other.mediaUrl) return false


        return true
    }

    /**
     * Folds the properties in the same order as equals, using the multiplier 31, so equal items
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (plans?.hashCode() ?: 0)
        result = 31 * result + (questions.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + (if (isSaved) 1 else 0)
        result = 31 * result + summaryKeyword.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The count goes first so the reader knows how many plan records to rebuild: for two plans
        // the parcel holds 2 and then both records.
        parcel.writeInt(plans.size)
        plans.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(questions)
        parcel.writeString(content)
        parcel.writeInt(if (isSaved) 1 else 0)
        parcel.writeString(summaryKeyword)
        parcel.writeInt(mediaUrl.size)
        mediaUrl.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ChatBotSavedMsgItem> {
        override fun createFromParcel(parcel: Parcel): ChatBotSavedMsgItem {
            // Arguments are read by position in the writer's order. Each !! throws if a string
            // slot read back as null.
            return ChatBotSavedMsgItem(
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<ChatItemPlanData>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(ChatItemPlanData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                ArrayList<MediaUrlData>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(MediaUrlData.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<ChatBotSavedMsgItem?> {
            return arrayOfNulls(size)
        }
    }
}
