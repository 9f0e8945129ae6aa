/*
 * Binds one spent-time report row from a ReportTodaySpentTimeData: a comparison with yesterday, a
 * type icon, the title and today's total. Nothing is observed, since onFieldChange() always
 * returns false, so rebinding is driven only by dirty flags; invalidateAll() sets 0x2 and every
 * view is written under the same 0x3 mask. Times are split with / 60 and % 60 into two parts,
 * except for WalkingTime, whose numbers are shown unsplit.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData
import com.brivotra.android.milestone.model.firebase.MiscUtils
import f3.f_2

class SpentTimeItemBinding private constructor(
        view: View?,
        oo: Array<Any?>) : SpentTimeBinding(view, oo[1] as ImageView, oo[4] as TextView, oo[2] as TextView, oo[3] as TextView, oo[5] as AppCompatButton, null) {

    /**
     * Starts with all bits set; the init block's invalidateAll() replaces it with 0x2 before
     * requesting a rebind.
     */
    var dirtyFlags = -1L


    /**
     * Six slots; only value_text has an explicit index (5), which the constructor casts to the
     * AppCompatButton.
     */
    constructor(root: View?) : this(root, BindingMapper.mapBindings(root, 6, null, sViewsWithIds))

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.value_text, 5)
        }
    }

    init {
        (oo[0] as ConstraintLayout).setTag(null)
        titleText.setTag(null)
        iconImage.setTag(null)
        dateText.setTag(null)
        valueText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }


    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 falls within mask 0x3, so invalidateAll() rebinds every view.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        val flag = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        // Holds the data's title and shadows the titleText view property, so the view is reached
        // as this.titleText below while this local goes to dateText.
        var titleText: String? = null
        var todaySpentTimeDataType: String? = null
        val reportTodaySpentTimeData: ReportTodaySpentTimeData? = spentTime
        if (flag and 0x3L != 0L) {
            if (reportTodaySpentTimeData != null) {
                titleText = reportTodaySpentTimeData.title
                todaySpentTimeDataType = reportTodaySpentTimeData.type
            }
        }

        if (flag and 0x3L != 0L) {

            // Difference to yesterday; walking time is shown as a plain count, other types in hours and minutes.
            var hours:Int
            var minutes:Int
            // spentTime must be non-null whenever a 0x3 bit is pending, including after invalidateAll(); a
            // null value throws here. Equal today and yesterday values clear this.titleText's text.
            if (reportTodaySpentTimeData!!.todaySpentTime  >reportTodaySpentTimeData.yesterdaySpentTime){
               // Worked example: today 200 and yesterday 65 give 135, passed as 2 and 15 (135 / 60
               // and 135 % 60); for WalkingTime 135 is passed whole.
               val  hours1 = reportTodaySpentTimeData.todaySpentTime - reportTodaySpentTimeData.yesterdaySpentTime
                hours = hours1/ 60
                minutes = hours1 % 60
                this.titleText.setTextAppearance(2132084400)
                if (reportTodaySpentTimeData.type == "WalkingTime") {
                    this.titleText.text = this.titleText.context.getString(
                            2132018621, hours1)
                } else {
                    this.titleText.text = this.titleText.context.getString(
                            2132018619, hours, minutes)
                }
            } else if (reportTodaySpentTimeData.todaySpentTime < reportTodaySpentTimeData.yesterdaySpentTime) {
                // Mirrors the rising branch with the subtraction reversed so the difference stays
                // positive, and uses its own text appearance and strings.
                val hours1 = reportTodaySpentTimeData.yesterdaySpentTime - reportTodaySpentTimeData.todaySpentTime
                hours = hours1 / 60
                minutes = hours1 % 60
                this.titleText.setTextAppearance(2132084399)
                if (reportTodaySpentTimeData.type == "WalkingTime") {
                    this.titleText.text = this.titleText.context.getString(2132018620, hours1)
                } else {
                    this.titleText.text = this.titleText.context.getString(
                            2132018618, hours, minutes)
                }
            } else {
                this.titleText.text = ""
            }

            // Matches the type read under the mask; any other or null type leaves the icon from
            // the previous bind.
            when (todaySpentTimeDataType) {
                 "WalkingTime" -> MiscUtils.setImageFromResource(iconImage, 2131232437)
                 "ScreenTime" -> MiscUtils.setImageFromResource(iconImage, 2131232434)
                 "WorkingTime" -> MiscUtils.setImageFromResource(iconImage, 2131232438)
                 "CommutingTime" -> MiscUtils.setImageFromResource(iconImage, 2131232431)
                 "SleepTime" -> MiscUtils.setImageFromResource(iconImage, 2131232435)
            }

            f_2.w(dateText, titleText)
            // Today's total: WalkingTime passes the number as a string, other types split it, so
            // 95 becomes 1 and 35.
            if (reportTodaySpentTimeData.type == "WalkingTime") {
                this.valueText.text = this.valueText.context.getString(2132018622,
                        reportTodaySpentTimeData.todaySpentTime.toString())
            } else {
                this.valueText.text = this.valueText.context.getString(
                        2132018615, reportTodaySpentTimeData.todaySpentTime / 60,
                        reportTodaySpentTimeData.todaySpentTime % 60)
            }
        }


    }
}
