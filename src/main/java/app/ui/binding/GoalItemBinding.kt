/*
 * Paints one goal row from the goal and colorType properties. The goal's color string tints the
 * backgrounds of titleView and iconView and sets the progressBar drawable and tint. It also picks
 * one of ten subtitleView backgrounds, and the goal's title goes to actionView. executeBindings()
 * snapshots and clears dirtyFlags, then styles in two groups: one for any of bits 0x1, 0x2 and
 * 0x4, and one for 0x1 or 0x4.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.color.GraphResponseHelper
import app.chatbot.network.AppUtils
import binding.BindingMapper

/**
 * Styles one goal row from goal and colorType. onFieldChange() always returns false, so no observable field
 * marks it dirty, and executeBindings() tests only bits 0x1, 0x2 and 0x4.
 */
class GoalItemBinding private constructor(view: View, bindings: Array<Any?>) : GoalListBaseBinding(null, view, bindings[4] as TextView, bindings[2] as TextView, bindings[1] as ImageView, bindings[9] as RecyclerView, bindings[5] as ProgressBar, bindings[7] as TextView, bindings[3] as TextView) {
    /**
     * Starts at all ones, so both groups count as dirty until invalidateAll() in init narrows the
     * flags to 0x4.
     */
    var dirtyFlags: Long = -0x1

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        iconView.setTag(null)
        progressBar.setTag(null)
        actionView.setTag(null)
        // Comes after the setTag(null) calls so they cannot clear the tag it sets on view.
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks executeBindings() tests, so a full rebind refreshes every view.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            // Zeroing inside the lock lets a change that arrives mid-pass survive for the next
            // pass.
            dirtyFlags = 0L
        }
        var goalTitle: String? = null
        // Defaults to empty, so with a null goal the color helpers and the subtitle choice receive
        // "".
        var goalColor: String = ""

        val goal = this.goal
        val colorType = this.colorType

        // True when any of bits 0..2 is set. The title read and the subtitle block need 0x1 or
        // 0x4, so a change carrying only 0x2 restyles titleView, iconView and progressBar but
        // leaves subtitleView and actionView as they were.
        val dynamicData = (flags and 0x7L) != 0L
        if (dynamicData) {

            if ((flags and 0x5L) != 0L) {

                goalTitle = if (goal != null) goal.title else null
            }
            if (goal != null) {
                // Read whenever any bit is set, not only under 0x5, because the first styling
                // block also needs it.
                goalColor = goal.color
            }
        }
        if (dynamicData) {
            val context = titleView.context
            val title = titleView

            // The background is replaced first, so the filter below lands on this new drawable
            // rather than on one left from an earlier bind.
            title.setBackground(ContextCompat.getDrawable(context, 2131231865))
            title.getBackground().setColorFilter(GraphResponseHelper.getColorFilter(title.context, goalColor, colorType))
            val info = iconView
            info.background = ContextCompat.getDrawable(info.context, 2131231836)
            info.background.setColorFilter(GraphResponseHelper.getColorFilter(info.context, goalColor, colorType))
            val bars = progressBar
            bars.setProgressDrawable(ContextCompat.getDrawable(bars.context, 2131231845))
            // The tint comes from AppUtils.getThemeColor instead of a color filter, but it uses
            // the same goalColor and colorType inputs.
            bars.setProgressTintList(ColorStateList.valueOf(AppUtils.getThemeColor(bars.context, goalColor, colorType)))
        }
        if ((flags and 0x5L) != 0L) {
            // read goal.getColor()
            val sv = subtitleView

            // Only "one" through "ten" match. Any other string, including the empty default,
            // leaves subtitleView's existing background in place.
            when (goalColor) {
                "one" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231836)
                "two" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231837)
                "three" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231838)
                "four" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231839)
                "five" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231840)
                "six" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231841)
                "seven" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231842)
                "eight" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231843)
                "nine" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231844)
                "ten" -> sv.background = ContextCompat.getDrawable(sv.context, 2131231835)
            }

            // actionView, not titleView, receives the goal title. goalTitle is null when goal is
            // null.
            f3.f_2.w(actionView, goalTitle)
        }
    }

    companion object {

        /**
         * Four ids placed in slots 6..9 of the ten-slot array. Slot 7 must stay a TextView and
         * slot 9 a RecyclerView to fit the constructor's casts.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362902, 6)
            sViewsWithIds.put(2131362910, 7)
            sViewsWithIds.put(2131362911, 8)
            sViewsWithIds.put(2131362908, 9)
        }
    }

    /**
     * Builds the ten-slot array from view, then hands it to the private constructor for casting.
     */
    constructor(view : View) :this(view, BindingMapper.mapBindings(view, 10, null, sViewsWithIds))
}
