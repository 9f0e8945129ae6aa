package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A goal category, stored as a document of `User/{uid}/category_list` (fields "color", "id",
 * "index", "title", "work", "public"). limit_layout_isOpen and is_category_check are screen state
 * of the category editor lists.
 *
 * Passed between screens in Intent extras ("category"), so it is Parcelable.
 */
data class Category(
    var color: String = "",
    var id: String = "",
    var index: Int = 0,
    var title: String = "",
    var limit_layout_isOpen: Boolean = false,
    var is_category_check: Boolean = false,
    var public: Boolean = false,
    var work: Boolean = false
) : Parcelable {

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Read in the order writeToParcel writes.
            return Category(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(id)
        parcel.writeInt(index)
        parcel.writeString(title)
        parcel.writeInt(if (limit_layout_isOpen) 1 else 0)
        parcel.writeInt(if (is_category_check) 1 else 0)
        parcel.writeInt(if (public) 1 else 0)
        parcel.writeInt(if (work) 1 else 0)
    }
}
