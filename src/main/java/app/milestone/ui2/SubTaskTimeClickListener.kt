package app.milestone.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.milestone.model.SubTask

/**
 * Click on one of a subtask row's estimate options. A preset button carries a code (5 for five
 * minutes, then 0, 1, 2 and 3 for ten, fifteen, twenty and thirty): its minutes become the
 * subtask's est_time and the row is redrawn, which moves the highlight. The custom button (built
 * without a code) keeps est_time and hands the focus to the hour field, whose watcher stores the
 * typed estimate.
 */
class SubTaskTimeClickListener(
    val holder: SubtaskViewHolder,
    val item: SubTask,
    val owner: SubtaskAdapter,
    val code: Int
) : View.OnClickListener {

    /** The custom button's listener. */
    constructor(item: SubTask, holder: SubtaskViewHolder, owner: SubtaskAdapter) :
        this(holder, item, owner, CUSTOM)

    override fun onClick(v: View?) {
        val minutes = when (code) {
            5 -> 5
            0 -> 10
            1 -> 15
            2 -> 20
            3 -> 30
            else -> null
        }
        if (minutes == null) {
            holder.binding.customTimeButton.isSelected = true
            holder.binding.subtaskCustomTimeHrEditText.requestFocus()
            owner.subtaskClickListener.onSubTaskUpdated(item, "custom")
            return
        }
        item.est_time = minutes
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            owner.notifyItemChanged(position)
        }
        owner.subtaskClickListener.onSubTaskUpdated(item, "time")
    }

    companion object {
        const val CUSTOM = -1
    }
}
