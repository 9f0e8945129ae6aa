/*
 * Binds a sub-task row: the sub-task's title goes to subtitleText, and a checked checkBox has its
 * background tinted by a filter built from startTime and endTime. Views come in through the public
 * constructor rather than being mapped, and the flags start at 0, so nothing is pending until
 * invalidateAll() sets 0x8, which both masks include (0xa for the title, 0xd for the tint).
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.color.GraphResponseHelper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.SubTask
import f3.f_2

class SubTaskItemBinding2(bindingComponent: Any?, root: View?,
        checkBox: CheckBox,
        subtitleText: TextView,
        subtitle: TextView) : SubTaskItemBinding(bindingComponent, root, checkBox, subtitleText, subtitle) {

    /**
     * Starts at 0, so hasPendingBindings() reports nothing pending until invalidateAll() sets 0x8.
     */
    var dirtyFlags = 0L

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.activity_subtitle, 3)


        }
    }


    override fun invalidateAll() {
        synchronized(this){
            // 0x8 is inside both masks in executeBindings() (0xa and 0xd), so invalidateAll() rebinds both the title and the
            // tint.
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this){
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
        val colorType: String? = this.endTime
        val subTaskData: SubTask? = subTask
        val color: String? = this.startTime
        var summaryText: String? = null

        if (flag and 0xaL != 0L) {

            if (subTaskData != null) {


                summaryText = subTaskData.title
            }
        }

        if (flag and 0xdL != 0L) {

            // Only a checked box is tinted with the sub-task's color.
            if (checkBox.isChecked) {
                val drawable: Drawable = checkBox.background
                // toString() turns a null startTime or endTime into the text "null", so
                // getColorFilter() always gets two non-null strings; an unchecked box keeps
                // whatever filter its background already had.
                drawable.setColorFilter(GraphResponseHelper.getColorFilter(checkBox.context, color.toString(), colorType.toString()))
            }
        }
        if (flag and 0xaL != 0L) {

            f_2.w(subtitleText, summaryText)
        }
    }
}
