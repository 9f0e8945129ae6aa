/*
 * Goal holds one goal with its title, color, index, start and end date strings, public flag and a
 * nested list of ActionPlan items, and parcels itself by hand. writeToParcel writes the fields in
 * a fixed order, with the plan count before the plans. Creator.createFromParcel reads them back in
 * exactly that order, so both methods must change together.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable

/**
 * goal = 'large goal'
 * actionPlan = 'list of small goals to achieve above goal'
 *
 * for example,
 * goal : learn english conversation fluently
 * action plan : listen radio speaking english for 10 minutes everyday
 */
data class Goal (
    var id : String = "",
    var title : String = "",
    var color: String = "",
    var index: Int = 0,
    var st_date : String = "",
    var ed_date : String = "",
    var action_plan_list: MutableList<ActionPlan> = ArrayList(),
    var public: Boolean = false

) : Parcelable {

    class Creator : Parcelable.Creator<Goal> {
        override fun createFromParcel(parcel: Parcel): Goal {
            // Each readString is forced non-null with !!, and writeToParcel writes only non-null
            // String fields.
            return Goal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    val size = parcel.readInt()
                    ArrayList<ActionPlan>(size).apply {
                        for (i in 0 until size) {
                            add(ActionPlan.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Goal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goal> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(color)
        parcel.writeInt(index)
        parcel.writeString(st_date)
        parcel.writeString(ed_date)
        parcel.writeInt(action_plan_list.size)
        for (plan in action_plan_list) {
            plan.writeToParcel(parcel, flags)
        }
        // The Boolean travels as an Int, 1 or 0, and is read back as "not zero".
        parcel.writeInt(if (public) 1 else 0)
    }
}
