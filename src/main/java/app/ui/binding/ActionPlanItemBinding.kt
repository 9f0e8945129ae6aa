/*
 * Binds one ActionPlan and a colour string into a row of ten mapped views: date text, tinted icon,
 * title, badge icons and a checkbox. Setting plan or color ORs a bit into dirtyFlags and asks for
 * a rebind. executeBindings() then takes and clears the bits under a lock and updates only the
 * views whose mask they hit. Bit 0x1 (plan) and bit 0x4 (full rebind) refresh every view, while
 * bit 0x2 (color) alone restyles only the checkbox. Rows come from inflate() or the one-argument
 * constructor, which maps the views and then runs init.
 */
package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import binding.BindingMapper
import com.brivotra.android.milestone.R
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.model.ActionPlan
import f3.f_2
import app.color.GraphResponseHelper
import app.currency.TimeFormatter
import utils.ViewUtils

/**
 * Index 0 of os holds the root ConstraintLayout and indexes 1 to 9 hold the views below, so the
 * layout's view order must match these casts or they fail.
 */
class ActionPlanItemBinding private constructor(
    root: View,
    os: Array<Any?>,
) : BindingMapper(root, 0, null) {
    // UI references
    val dateTimeView: TextView = os[4] as TextView
    val iconView: ImageView = os[3] as ImageView
    val memoIcon: ImageView = os[6] as ImageView
    val repeatIcon: ImageView = os[7] as ImageView
    val importanceIcon: ImageView = os[9] as ImageView
    val titleView: TextView = os[2] as TextView
    val linkIcon: ImageView = os[8] as ImageView
    val reminderIcon: ImageView = os[5] as ImageView
    val checkBox: CheckBox = os[1] as CheckBox

    // --- bound data ---
    /** A new plan (0x1) or colour (0x2) marks its bit and asks for a rebind, as a recycled row needs. */
    var plan: ActionPlan? = null
        set(value) { field = value; synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }; requestRebind() }
    /**
     * Only the checkbox step reads this value, paired with the plan's own colour.
     */
    var color: String? = null
        set(value) { field = value; synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }; requestRebind() }

    /**
     * Starts with every bit set, but invalidateAll() in init replaces this with 0x4, so 0x4 is the bit that
     * forces the first full bind.
     */
    var dirtyFlags: Long = -1L

    /**
     * Clears the tag of the root and every mapped view, then sets the root tag and calls
     * invalidateAll() last, so the first pass sees only bit 0x4.
     */
    init {
        (os[0] as ConstraintLayout).tag = null
        dateTimeView.tag = null
        iconView.tag = null
        memoIcon.tag = null
        repeatIcon.tag = null
        importanceIcon.tag = null
        titleView.tag = null
        linkIcon.tag = null
        reminderIcon.tag = null
        checkBox.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var flags: Long
        // Reading and clearing happen in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        val p = plan
        // Reads the plan colour when any of bits 0x1, 0x2 or 0x4 is set, and is null when none is
        // set or the plan is null. Example: flags 0x2 gives 0x2 and 7 = 2, so the colour is read
        // for the checkbox.
        val colorInt = (flags and 7L).takeIf { it != 0L }?.let { p?.color }
        // Serves only as a gate. Example: flags 0x2 gives 0x2 and 5 = 0, so id is null and the
        // whole view block below is skipped after a colour-only change.
        val id = (flags and 5L).takeIf { it != 0L }

        // Derived values used across multiple UI steps.
        var url: String? = null
        var estTimeMm: String? = null
        var title: String? = null
        var rptRule: Map<String, String>? = null
        var rptDay: Map<String, Boolean>? = null
        var stDate: String? = null
        var estTimeHh: String? = null
        var edDate: String? = null
        var memo: String? = null
        var importance = false
        var reminder: List<String> = emptyList()
        var strtTime: String? = null

        // With a null plan the defaults stay in place (nulls, false, an empty list), so a recycled
        // row is cleared rather than left showing the previous plan.
        if (id != null && p != null) {
            url = p.url
            estTimeMm = p.est_time_mm
            title = p.title
            rptRule = p.rpt_rule
            rptDay = p.rpt_day
            stDate = p.st_date
            estTimeHh = p.est_time_hh
            edDate = p.ed_date
            memo = p.memo
            importance = p.importance
            reminder = p.reminder
            strtTime = p.strt_time
        }

        if (id != null) {
            // Handles date/time span text
            TimeFormatter.setScheduleText(
                dateTimeView,
                stDate, edDate,
                strtTime, estTimeHh, estTimeMm
            )

            // Tint icon based on color
            val imageView = iconView
            // getDrawable can return null, which is why the filter uses a safe call; a null
            // drawable then clears the image.
            val drawable = ContextCompat.getDrawable(
                imageView.context,
                2131231792
            )
            // The stored theme falls back to "Color-full" when the key is missing. Only the plan
            // colour is watched, so a theme change appears on the next bind of the row.
            val style = imageView.context
                .getSharedPreferences("app_theme", Context.MODE_PRIVATE)
                .getString("color_theme", "Color-full")
            drawable?.colorFilter = GraphResponseHelper.getColorFilter(
                imageView.context,
                colorInt.toString(),
                style.toString()
            )

            // Set the drawable
            imageView.setImageDrawable(drawable)
            // INVISIBLE keeps the icon's space in the row. A null, blank or literal "null" start
            // date hides it.
            imageView.visibility = if (stDate == null || stDate.isBlank() || stDate == "null") {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // Show/hide badges and texts
            ViewUtils.setVisibleIfNotBlank(memo, memoIcon)
            // orEmpty() passes empty maps when the plan has no repeat data or is absent.
            ViewUtils.setRepeatVisibility(repeatIcon, rptDay.orEmpty(), rptRule.orEmpty())
            ViewUtils.setIconVisibility(importanceIcon, importance)
            f_2.w(titleView, title)
            ViewUtils.setVisibleIfNotBlank(url, linkIcon)
            // Only the last entry decides. Example: ["10m", "false"] ends in "false", so the icon
            // is GONE and frees its space, while an empty list is also GONE.
            if (reminder.isEmpty() || reminder.last().let {
                    it == "null" || it == "false"
                }
            ) {
                reminderIcon.visibility = View.GONE
            } else {
                reminderIcon.visibility = View.VISIBLE
            }
        }

        // CheckBox styling from the plan colour and the bound theme value
        if ((flags and 7L) != 0L) {
            // Mask 7 includes bit 0x2, so a colour-only change reaches this step even though the
            // view block above was skipped.
            TimeFormatter.setCheckBoxColor(
                checkBox, colorInt,
                color
            )
        }
    }

    /**
     * True while any bit is set, including the 0x4 left by invalidateAll() before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    /**
     * Sets only bit 0x4, which lies in both masks used by executeBindings(), so every view is rebound.
     */
    override fun invalidateAll() {
        // Replacing rather than ORing drops pending bits, which loses nothing because 0x4 already
        // selects every step.
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Nothing in this class registers an observable, so this always returns false and rebinds come
     * only from the setters and invalidateAll().
     */
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        observable: Any?
    ): Boolean {
        return false
    }

    companion object {
        const val NO_STATE = 0

        /** Inflates action_plan_layout and returns its binding. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActionPlanItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.action_plan_layout, root, attachToRoot)

    }

    /**
     * Maps ten views, indexes 0 to 9, from the inflated root. The count must stay above the
     * highest index the primary constructor reads.
     */
    constructor(root: View) : this(root, BindingMapper.mapBindings(root, 10, null, null))
}
