/*
 * Shows a tracker's title, total, done count, percent and score on a dashboard layout, and redraws
 * views in groups keyed to the field that changed. Each of five observable fields on
 * TrackerViewModel owns one bit in dirtyFlags. onFieldChange() sets that bit. executeBindings()
 * then swaps the flags out under the lock, re-registers and rereads each field whose mask is hit,
 * and writes the matching views. Bit 0x40 from invalidateAll() is part of every mask, so a full
 * refresh touches every group. The score drives a three-band label, icon and caption, and the
 * title picks the empty-state icon.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.f0_2
import androidx.recyclerview.widget.RecyclerView
import app.goal.viewmodel.TrackerViewModel
import binding.BindingMapper
import com.github.mikephil.charting.charts.PieChart
import com.brivotra.android.milestone.model.firebase.MiscUtils
import f3.f_2
import java.util.Locale

/**
 * Binds a TrackerViewModel's observable fields to the dashboard views. The bindings array has 23
 * slots, and sViewsWithIds places slots 8..22.
 */
class DashboardBinding private constructor(view: View, bindings: Array<Any?>) : ReportBinding2(null, view, bindings[12] as LinearLayout, bindings[11] as LinearLayout, bindings[20] as RecyclerView, bindings[5] as TextView, bindings[7] as ImageView, bindings[6] as TextView, bindings[22] as RecyclerView, bindings[14] as PieChart, bindings[10] as TextView, bindings[2] as ImageView, bindings[1] as TextView, bindings[0] as ConstraintLayout) {
    /**
     * Every bit starts set, so everything counts as dirty until invalidateAll() narrows the flags to 0x40.
     */
    var dirtyFlags: Long = -0x1
    /**
     * Held here rather than in the base class. In executeBindings() it shows the done value
     * (registration id 4), not a title.
     */
    val titleText: TextView
    /**
     * Shows the percent value, which is registration id 1.
     */
    val subtitleText: TextView

    init {
        titleText = bindings[3] as TextView
        titleText.setTag(null)
        subtitleText = bindings[4] as TextView
        subtitleText.setTag(null)
        totalLabel.setTag(null)
        totalIcon.setTag(null)
        percentLabel.setTag(null)
        emptyIcon.setTag(null)
        headerLabel.setTag(null)
        rootLayout.setTag(null)
        // Runs after every setTag(null) call, so none of those clears can erase the tag it places
        // on view.
        setRootTag(view)
        // Comes last, after titleText and subtitleText are assigned, because the pass it queues
        // writes to them.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Reads under the same lock that the handlers and executeBindings() use. Any set bit
            // counts as pending, including 0x20, which only the initial -1 carries.
            return dirtyFlags != 0L
        }
    }

    /**
     * Requests a full rebind. 0x40 is in every mask executeBindings() tests, so the next pass rereads and
     * redraws every field.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits already pending are replaced. Nothing is lost,
            // because 0x40 alone triggers every group.
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * A local field id n sets bit 1 shl n and must equal the id passed to updateLiveDataRegistration() in executeBindings(): 0 title, 1
     * percent, 2 currentScore, 3 total, 4 done. Go by the id, not the handler name.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeChartDataTitleField(observable as f0_2<*>?, fieldId)
            }

            1 -> {
                return onChangeChartDataDoneField(observable as f0_2<*>?, fieldId)
            }

            2 -> {
                return onChangeChartDataCurrentScoreField(observable as f0_2<*>?, fieldId)
            }

            3 -> {
                return onChangeChartDataPercentField(observable as f0_2<*>?, fieldId)
            }

            4 -> {
                return onChangeChartDataTotalField(observable as f0_2<*>?, fieldId)
            }
        }
        // Ids outside 0..4 return false and leave the flags untouched.
        return false
    }

    private fun onChangeChartDataTitleField(chartDataTitle: f0_2<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the field dirty. Any other id returns false with no bit set, and
        // the same check opens all five handlers.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x1 is in mask 0x61, the title group, which chooses the emptyIcon drawable.
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeChartDataDoneField(chatDataDone: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Despite this handler's name, 0x2 joins mask 0x62, the percent group that fills
            // subtitleText.
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeChartDataCurrentScoreField(chartDataCurrentScore: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x4 joins mask 0x64, the score group for totalLabel, totalIcon and percentLabel.
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeChartDataPercentField(chartDataPercent: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // Despite the name, 0x8 joins mask 0x68, the total group that fills headerLabel.
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeChartDataTotalField(chartDataTotal: f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            // 0x10 joins mask 0x70, the done group that fills titleText.
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            // Copying and zeroing happen in one locked step. A change that arrives mid-pass
            // therefore sets its bit for the next pass instead of being cleared by this one.
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        var chartDataTitle: f0_2<*>? = null
        var chatDataDone: f0_2<*>? = null
        var chartDataTotal: f0_2<*>? = null
        var chartDataPercent: f0_2<*>? = null
        var chartDataCurrentScore: f0_2<*>? = null
        var reportDataGetValue: String? = null
        var reportDataGetValue1 = ""
        var chartDataCurrentScoreGetValue = 0
        var chartDataTotalGetValue: String? = null
        var chartDataDoneGetValue: String? = null
        var mipmapEmpty: Int = 0
        // Read once, so every group in this pass uses the same view model. When it is null, every
        // field local stays null and views get the defaults declared above.
        val chartData: TrackerViewModel? = this.mChartData
        // 0x7f covers bits 0..6, and every write mask below is a subset of it. When this test
        // fails, no view is written either.
        if ((flags and 0x7fL) != 0L) {

            // Each read mask here equals the mask of the block that writes its value. If they
            // differed, a view would receive the local's default instead of the field's value.
            if ((flags and 0x61L) != 0L) {

                chartDataTitle = if (chartData != null) chartData!!.title else null
                // updateLiveDataRegistration() takes the same id that onFieldChange() dispatches on. With a null chartData it is given
                // null.
                updateLiveDataRegistration(0, chartDataTitle)

                // reportDataGetValue1 starts as "" and goes through orEmpty(), so it is never
                // null. The icon checks below get an empty string when title or its value is null.
                if (chartDataTitle != null) {
                    // read chartData.title.getValue()
                    reportDataGetValue1 = (chartDataTitle.d() as String?).orEmpty()
                }
            }
            if ((flags and 0x62L) != 0L) {

                chartDataPercent = if (chartData != null) chartData!!.percent else null
                // Id 1 ties percent to case 1 of onFieldChange(). That case sets 0x2 and re-enters
                // this block.
                updateLiveDataRegistration(1, chartDataPercent)

                // read String.valueOf(chartData.percent.getValue())
                chartDataDoneGetValue = safeUnbox(if (chartDataPercent != null) chartDataPercent!!.d() as Int? else null).toString()
            }
            if ((flags and 0x64L) != 0L) {

                chartDataCurrentScore = if (chartData != null) chartData!!.currentScore else null
                // Registered as id 2, which matches the 0x4 bit in this block's mask.
                updateLiveDataRegistration(2, chartDataCurrentScore)

                // read chartData.currentScore.getValue()
                chartDataCurrentScoreGetValue = safeUnbox(if (chartDataCurrentScore != null) chartDataCurrentScore!!.d() as Int? else null)
            }
            if ((flags and 0x68L) != 0L) {

                chartDataTotal = if (chartData != null) chartData!!.total else null
                // Id 3 pairs with bit 0x8 in mask 0x68.
                updateLiveDataRegistration(3, chartDataTotal)

                // Unlike the title read, there is no orEmpty() here, so a null value reaches
                // headerLabel as null.
                if (chartDataTotal != null) {
                    // read chartData.total.getValue()
                    reportDataGetValue = chartDataTotal.d() as String?
                }
            }
            if ((flags and 0x70L) != 0L) {

                chatDataDone = if (chartData != null) chartData!!.done else null
                // Id 4 pairs with bit 0x10 in mask 0x70.
                updateLiveDataRegistration(4, chatDataDone)

                // read String.valueOf(chartData.done.getValue())
                chartDataTotalGetValue = safeUnbox(if (chatDataDone != null) chatDataDone!!.d() as Int? else null).toString()
            }
        }
        if ((flags and 0x70L) != 0L) {
            // titleText gets the done value as text, made by toString() on the unboxed int.
            f_2.w(titleText, chartDataTotalGetValue)
        }
        if ((flags and 0x62L) != 0L) {
            // Here the local named chartDataDoneGetValue holds the percent value, not done.
            f_2.w(subtitleText, chartDataDoneGetValue)
        }
        if ((flags and 0x64L) != 0L) {
            // Score bands 0..25, 26..75 and 76..100 pick the label, icon and caption.
            val androidRegularDescriptionCRITICAL = totalLabel.context.getString(if (chartDataCurrentScoreGetValue >= 0 && chartDataCurrentScoreGetValue < 26) 2132018021 else if (chartDataCurrentScoreGetValue >= 26 && chartDataCurrentScoreGetValue < 76) 2132017317 else if (chartDataCurrentScoreGetValue >= 76 && chartDataCurrentScoreGetValue < 101) 2132017289 else 2132018021)
            // Example: a score of 50 fails 50 < 26, then passes 26 <= 50 < 76, so the label takes
            // the second id. A score of 101 or -1 passes no band and reaches the final else, which
            // repeats the first band's id.
            totalLabel.setText(androidRegularDescriptionCRITICAL)

            // Outside every band the icon is left unchanged.
            if (chartDataCurrentScoreGetValue >= 0 && chartDataCurrentScoreGetValue < 26) {
                totalIcon.setImageDrawable(totalIcon.context.getDrawable(2131232488))
            } else if (chartDataCurrentScoreGetValue >= 26 && chartDataCurrentScoreGetValue < 76) {
                totalIcon.setImageDrawable(totalIcon.context.getDrawable(2131232485))
            } else if (chartDataCurrentScoreGetValue >= 76 && chartDataCurrentScoreGetValue < 101) {
                totalIcon.setImageDrawable(totalIcon.context.getDrawable(2131232487))
            }

            // Locale.ROOT makes the upper-casing the same whatever the device locale is.
            val string = percentLabel.context.getString(if (chartDataCurrentScoreGetValue >= 0 && chartDataCurrentScoreGetValue < 26) 2132018656 else if (chartDataCurrentScoreGetValue >= 26 && chartDataCurrentScoreGetValue < 76) 2132018654 else if (chartDataCurrentScoreGetValue >= 76 && chartDataCurrentScoreGetValue < 101) 2132018655 else 2132018656).uppercase(Locale.ROOT)

            percentLabel.text = string
            // The same band chain picks the start-side drawable, and the other three sides are set
            // to null. Unlike totalIcon, an out-of-band score falls back to the first band's
            // drawable here.
            percentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(percentLabel.context.getDrawable(if (chartDataCurrentScoreGetValue >= 0 && chartDataCurrentScoreGetValue < 26) 2131232496 else if (chartDataCurrentScoreGetValue >= 26 && chartDataCurrentScoreGetValue < 76) 2131232494 else if (chartDataCurrentScoreGetValue >= 76 && chartDataCurrentScoreGetValue < 101) 2131232495 else 2131232496), null, null, null)
        }
        if ((flags and 0x61L) != 0L) {
            // Picks the empty-state icon matching the report type.
            val context = emptyIcon.context
            // Checks run in order and the first match wins. A title that matches two entries takes
            // the earlier drawable, and no match falls back to the drawable used by the fourth
            // check.
            mipmapEmpty = when {
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132017902) -> 2131232517
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132018168) -> 2131232519
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132017630) -> 2131232516
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132018169) -> 2131232520
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132017523) -> 2131232514
                MiscUtils.isImageTextResource(emptyIcon, reportDataGetValue1, 2132017607) -> 2131232515
                else -> 2131232520
            }
            emptyIcon.setImageDrawable(context.getDrawable(mipmapEmpty))
        }
        if ((flags and 0x68L) != 0L) {
            // read chartData.total.getValue()
            f_2.w(headerLabel, reportDataGetValue)
        }
    }

    companion object {

        /**
         * Shared by every instance and filled once in the companion init. Keys are view ids and
         * values are slots in the 23-entry array, so each slot must stay below 23 and fit the
         * constructor's cast. For example, slot 14 is read as a PieChart, and slots 20 and 22 as
         * RecyclerViews.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131364592, 8)
            sViewsWithIds.put(2131363918, 9)
            sViewsWithIds.put(2131363915, 10)
            sViewsWithIds.put(2131362861, 11)
            sViewsWithIds.put(2131362481, 12)
            sViewsWithIds.put(2131364591, 13)
            sViewsWithIds.put(2131363914, 14)
            sViewsWithIds.put(2131363913, 15)
            sViewsWithIds.put(2131364777, 16)
            sViewsWithIds.put(2131363896, 17)
            sViewsWithIds.put(2131363894, 18)
            sViewsWithIds.put(2131363893, 19)
            sViewsWithIds.put(2131363892, 20)
            sViewsWithIds.put(2131363899, 21)
            sViewsWithIds.put(2131363905, 22)
        }
    }

    /**
     * Maps view into 23 slots using sViewsWithIds, then hands them to the private constructor. A
     * slot change here or in the map needs the matching cast changed too.
     */
    constructor(view : View) :this(view, BindingMapper.mapBindings(view, 23, null, sViewsWithIds))
}
