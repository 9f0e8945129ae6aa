/*
 * Holds one action plan's fields and converts them to and from an Android Parcel by hand. Jackson
 * skips unknown JSON properties and the listed names subTasks and stability. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so
 * the two methods must always change together. equals and hashCode both cover every constructor
 * property, which keeps equal instances hashing alike.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.firebase.Timestamp

/**
 * アクションプランデータクラス
 */
@JsonIgnoreProperties(ignoreUnknown=true,value=["subTasks", "stability"])
data class ActionPlan (
        var index: Int = 0,
        var id: String = "",
        var goal_id: String = "",
        var category_id: String = "",
        var title: String = "",
        var importance: Boolean = false,
        var est_time_hh: String = "0",
        var est_time_mm: String = "0",
        var strt_time: String = "0",
        var st_date: String = "",
        var ed_date: String = "",
        var subTasks: MutableList<SubTask>? = null,
        var rpt_rule: MutableMap<String,String> = mutableMapOf(),
        var rpt_day: MutableMap<String,Boolean> = mutableMapOf(),
        var reminder: MutableList<String> = mutableListOf(),
        var url: String = "",
        var memo: String = "",
        var cplt_dates: MutableList<String> = mutableListOf(),
        var color: String = "",
        var saved_time: Timestamp = Timestamp.now(),
        var spnd_time: MutableMap<String,Int> = mutableMapOf()
) : Parcelable {
	/**
     * Parcelからの生成
     */
	companion object CREATOR : Parcelable.Creator<ActionPlan> {
        /**
         * 復元
         */
		override fun createFromParcel(parcel: Parcel): ActionPlan {
            // Each read must match the write at the same position in writeToParcel. One read out
            // of step shifts every later value. The !! assertions hold because writeToParcel only
            // writes these non-null String fields.
            val index = parcel.readInt()
            val id = parcel.readString()!!
            val goalId = parcel.readString()!!
            val categoryId = parcel.readString()!!
            val title = parcel.readString()!!
            // Booleans travel as the Int 1 or 0, so any non-zero value reads as true.
            val importance = parcel.readInt() != 0
            val estTimeHh = parcel.readString()!!
            val estTimeMm = parcel.readString()!!
            val strtTime = parcel.readString()!!
            val stDate = parcel.readString()!!
            val edDate = parcel.readString()!!
            // A presence flag comes first so that null and an empty list stay distinct. For
            // example, flag 1, size 2 and two SubTask bodies gives a two-item list, while flag 0
            // gives null with nothing more to read.
            val subTasks : MutableList<SubTask>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    // Each entry is read with SubTask.CREATOR, pairing with the slot.writeToParcel
                    // calls in writeToParcel.
                    List(size) { SubTask.CREATOR.createFromParcel(parcel) }.toMutableList()
                }
            }
            val rpt_rule  = mutableMapOf<String,String>()
            // A map is stored as a count followed by that many key/value pairs. List(size) only
            // repeats the read size times, and its result is discarded. A count of 0 leaves the
            // map empty.
            parcel.readInt().let { size ->
                List(size){
                    rpt_rule[parcel.readString()!!] = parcel.readString()!!
                }
            }
            val rpt_day  = mutableMapOf<String,Boolean>()
            parcel.readInt().let { size ->
                List(size){
                    // Day flags use the same 1/0 Int encoding as importance.
                    rpt_day[parcel.readString()!!] = parcel.readInt() != 0
                }
            }
            // createStringArrayList pairs with writeStringList and returns an ArrayList, which
            // fits the MutableList field.
            val reminder = parcel.createStringArrayList()!!
            val url = parcel.readString()!!
            val memo = parcel.readString()!!
            val cplt_dates = parcel.createStringArrayList()!!
            val color = parcel.readString()!!
            // The Timestamp is read with ActionPlan's class loader, pairing with writeParcelable
            // in writeToParcel.
            val time_stamp = parcel.readParcelable<Timestamp>(ActionPlan::class.java.classLoader)!!
            val spnd_time :  MutableMap<String,Int> = mutableMapOf()
            parcel.readInt().let{ size ->
                List(size){
                    // Spent times are stored as a count followed by String key and Int value
                    // pairs.
                    spnd_time[parcel.readString()!!] = parcel.readInt()
                }
            }
            // Arguments are positional, so their order must follow the constructor's property
            // order.
            return ActionPlan(index,id,  goalId,categoryId,title, importance,
                estTimeHh,estTimeMm, strtTime, stDate,edDate, subTasks, rpt_rule, rpt_day, reminder, url, memo, cplt_dates, color, time_stamp, spnd_time)
        }

        /**
         * 配列生成
         */
		override fun newArray(size: Int): Array<ActionPlan?> {
            // Parcelable arrays start filled with nulls.
            return arrayOfNulls(size)
        }
    }
    /**
     * @return ハッシュ値
     */
    override fun hashCode(): Int {
        // Starts from index and folds in each property with multiplier 31, in declaration order.
        // Int overflow simply wraps. Every property is a var, so changing one after storing the
        // instance in a hash-based collection changes its hash.
        var result: Int = index
        result = result * 31 + id.hashCode()
        result = result * 31 + goal_id.hashCode()
        result = result * 31 + category_id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (if (importance) 1 else 0)
        result = result * 31 + est_time_hh.hashCode()
        result = result * 31 + est_time_mm.hashCode()
        result = result * 31 + strt_time.hashCode()
        result = result * 31 + st_date.hashCode()
        result = result * 31 + ed_date.hashCode()
        // A null list contributes 0, while an empty list contributes its List hash of 1, so the
        // two cases differ.
        result = result * 31 + (subTasks?.hashCode() ?: 0)
        result = result * 31 + rpt_rule.hashCode()
        result = result * 31 + rpt_day.hashCode()
        result = result * 31 + reminder.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + memo.hashCode()
        result = result * 31 + cplt_dates.hashCode()
        result = result * 31 + color.hashCode()
        result = result * 31 + saved_time.hashCode()
        result = result * 31 + spnd_time.hashCode()

        return result
    }
    /**
     * @return 等価かどうか
     */
    override fun equals( other: Any? ): Boolean {
        // Equality compares every property structurally and returns false at the first mismatch. A
        // null subTasks equals only another null, never an empty list.
        if (this === other) return true
        if (other !is ActionPlan) return false
        when{
            index != other.index -> return false
            id != other.id -> return false
            goal_id != other.goal_id -> return false
            category_id != other.category_id -> return false
            title != other.title -> return  false
            importance != other.importance -> return  false
            est_time_hh != other.est_time_hh -> return  false
            est_time_mm != other.est_time_mm -> return  false
            strt_time != other.strt_time -> return  false
            st_date != other.st_date -> return  false
            ed_date != other.ed_date -> return  false
            subTasks != other.subTasks -> return  false
            rpt_rule != other.rpt_rule -> return  false
            rpt_day != other.rpt_day -> return  false
            reminder != other.reminder -> return  false
            url != other.url -> return  false
            memo != other.memo -> return  false
            cplt_dates != other.cplt_dates -> return  false
            color != other.color -> return  false
            // The Timestamp is compared with its own equals.
            saved_time != other.saved_time -> return  false
            spnd_time != other.spnd_time -> return  false
        }
        return true
    }
    /**
     * 要約生成
     */
    override fun toString(): String {
        // Every property appears in the summary, including the memo and url text.
        return "ActionPlan(index=$index, id=$id, goal_id=$goal_id, category_id=$category_id, title=$title, " +
                "importance=$importance, est_time_hh=$est_time_hh, est_time_mm=$est_time_mm, strt_time=$strt_time, st_date=$st_date, ed_date=$ed_date, "+
                "subTasks=$subTasks, rpt_rule=$rpt_rule, rpt_day=$rpt_day, " +
                "reminder=$reminder, url=$url, memo=$memo, cplt_dates=$cplt_dates, color=$color, saved_time=$saved_time, spnd_time=$spnd_time)"
    }
    /**
     * 特殊内容（対象外）
     */
	override fun describeContents(): Int {
        // No special contents such as file descriptors are flagged.
        return 0
    }
    /**
     * 分解
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The write order here defines the Parcel layout that createFromParcel reads back.
        dest.writeInt(this.index)
        dest.writeString(this.id)
        dest.writeString(this.goal_id)
        dest.writeString(this.category_id)
        dest.writeString(this.title)
        dest.writeInt(if (this.importance) 1 else 0)
        dest.writeString(this.est_time_hh)
        dest.writeString(this.est_time_mm)
        dest.writeString(this.strt_time)
        dest.writeString(this.st_date)
        dest.writeString(this.ed_date)
        // The 0/1 flag lets createFromParcel tell null apart from an empty list.
        if (this.subTasks == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(this.subTasks!!.size)
            // Each SubTask writes its own fields into the same Parcel with the same flags.
            for (slot in subTasks!!) { slot.writeToParcel(dest, flags) }
        }
        // Maps are written as a count and then their entries. A map built by mutableMapOf iterates
        // in insertion order, and createFromParcel rebuilds with mutableMapOf, so that order
        // carries over.
        dest.writeInt(this.rpt_rule.size)
        for ((key,value) in this.rpt_rule){
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(this.rpt_day.size)
        for ((key,value) in this.rpt_day){
            dest.writeString(key)
            dest.writeInt(if(value) 1 else 0)
        }
        dest.writeStringList(this.reminder)
        dest.writeString(this.url)
        dest.writeString(this.memo)
        dest.writeStringList(this.cplt_dates)
        dest.writeString(this.color)
        // writeParcelable also records the class, which readParcelable needs to rebuild the
        // Timestamp.
        dest.writeParcelable(this.saved_time, flags)
        // Spent times are written last, matching the final read in createFromParcel.
        dest.writeInt(this.spnd_time.size)
        for ((key,value) in spnd_time){
            dest.writeString(key)
            dest.writeInt(value)
        }

    }
}
