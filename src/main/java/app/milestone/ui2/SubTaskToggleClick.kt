/*
 * Click handler that marks one subtask done or not done for the row's selectedDate. Which
 * constructor was used sets the direction. Checking tints the checkbox with the row's category
 * colour, adds the date to cplt_dates, notifies row.checkListener.onSubTaskMoved and strikes the
 * subtitle through. Unchecking removes the date, resets the tint, calls onSubTaskRemoved and
 * clears the strike-through.
 */
package app.milestone.ui2

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.color.GraphResponseHelper
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.SubTask

class SubTaskToggleClick : Function1<View, Unit> {
    // 0 checks the task, 1 unchecks it
    val type: Int
    val task: SubTask
    val row: TodoSubtaskAdapter
    val holder: SubTaskViewHolder2

    constructor(
        task: SubTask,
        row: TodoSubtaskAdapter,
        holder: SubTaskViewHolder2
    ) {
        // The task-first argument order selects unchecking.
        type = 1
        this.task = task
        this.row = row
        this.holder = holder
    }

    constructor(
        holder: SubTaskViewHolder2,
        row: TodoSubtaskAdapter,
        task: SubTask
    ) {
        // The holder-first argument order selects checking.
        type = 0
        this.holder = holder
        this.row = row
        this.task = task
    }

    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                // Checking the task
                holder.binding.checkBox.background.setColorFilter(
                    GraphResponseHelper.getColorFilter(
                        holder.binding.root.context,
                        row.categoryColor,
                        row.colorType,
                    )
                )
                // The contains check keeps one entry per date, which matters because
                // CategoryPlansListener multiplies a subtask's est_time by the size of cplt_dates.
                if (!task.cplt_dates.contains(row.selectedDate)) {
                    task.cplt_dates.add(
                        row.selectedDate
                    )
                }
                // The date is added before the listener runs, so onSubTaskMoved sees the updated
                // task. absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound.
                row.checkListener.onSubTaskMoved(
                    task,
                    holder.absoluteAdapterPosition,
                    row.actionPlan
                )

                holder.binding.subtitleText.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setTextColor(holder.binding.root.context.getColor(R.color.accent))
                }
            }

            else -> {
                // Unchecking the task
                if (task.cplt_dates.contains(row.selectedDate)) {
                    task.cplt_dates.remove(row.selectedDate)
                }

                // The unchecked state uses a fixed colour instead of the category colour filter.
                holder.binding.checkBox.background.colorFilter =
                    PorterDuffColorFilter(
                        Color.parseColor("#E7EAEE"),
                        PorterDuff.Mode.SRC_IN
                    )
                row.checkListener.onSubTaskRemoved(
                    task,
                    holder.absoluteAdapterPosition,
                    row.actionPlan
                )
                holder.binding.subtitleText.apply {
                    // Clearing only the strike-through bit leaves any other paint flags as they
                    // were.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    setTextColor(holder.binding.root.context.getColor(R.color.secondary_text_color))
                }
            }
        }
    }
}
