package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A subtask of an action plan (ActionPlan.subTasks, stored inside the plan's document).
 * est_time is the estimate in minutes; cplt_dates holds the dates (yyyy-MM-dd) it was completed.
 */
data class SubTask(
    var title: String = "",
    var est_time: Int? = 0,
    var id: String = "",
    var cplt_dates: MutableList<String> = mutableListOf()
) : Parcelable {

    class Creator : Parcelable.Creator<SubTask> {
        override fun createFromParcel(parcel: Parcel): SubTask {
            // Read in the order writeToParcel writes; ActionPlan reads subtasks inline from the
            // same parcel, so both sides must match exactly.
            val title = parcel.readString()!!
            val estTime = if (parcel.readInt() != 0) parcel.readInt() else null
            val id = parcel.readString()!!
            val cpltDates = parcel.createStringArrayList()!!
            return SubTask(title, estTime, id, cpltDates)
        }

        override fun newArray(size: Int): Array<SubTask?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTask> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A presence flag keeps a null estimate distinct from 0.
        val estTime = est_time
        if (estTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estTime)
        }
        parcel.writeString(id)
        parcel.writeStringList(cplt_dates)
    }
}
