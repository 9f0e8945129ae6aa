package ads

import android.widget.EditText
import app.chatbot.listener.SubTaskListener
import app.milestone.ui2.SubtaskAdapter
import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import kotlin.jvm.internal.Ref

/**
 * The subtask list's listener of the add-plan sheet (layout todo_bottom_sheet). [kind] names the
 * screen that opened the sheet: 11 HomeFragment, 12 CalendarActivity; its SubtaskAdapter shows the
 * rows. [subtasks] is the sheet's list, shared with the add and save listeners, [editors] the row
 * title fields by position and [count] the number of subtasks. Whenever an estimate changes or a
 * row goes, the sheet's hour and minute fields show the sum of the subtask estimates (those fields
 * are locked while that sum is not 0, see SubtaskTouchListener).
 */
class SubtaskCallback(
    private val subtasks: ArrayList<SubTask>,
    private val owner: Any,
    private val editors: MutableMap<*, *>,
    private val count: Ref.IntRef,
    private val sheet: TodoBottomSheetBinding,
    private val kind: Int
) : SubTaskListener {

    private val adapter: SubtaskAdapter
        get() = when (kind) {
            11 -> (owner as HomeFragment).adapter
            else -> (owner as CalendarActivity).subtaskAdapter
        }

    override fun onSubTaskRenamed(subTask: SubTask, newName: String) {
        subtasks.firstOrNull { it.id == subTask.id }?.title = newName
        subTask.title = newName
    }

    override fun onSubTaskToggled(subTask: SubTask, position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun onSubTasksReordered(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in subtasks.indices || toPosition !in subtasks.indices) return
        subtasks.add(toPosition, subtasks.removeAt(fromPosition))
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onSubTaskUpdated(subTask: SubTask, type: String) {
        val index = subtasks.indexOfFirst { it.id == subTask.id }
        if (index >= 0) subtasks[index] = subTask
        showEstimateTotal()
    }

    override fun deleteSubTask(holder: Any, subTask: SubTask) {
        val index = subtasks.indexOfFirst { it.id == subTask.id }
        if (index < 0) return
        subtasks.removeAt(index)
        editors.clear()
        count.element = subtasks.size
        adapter.submitList(subtasks.toList())
        showEstimateTotal()
    }

    /** Puts the summed subtask estimates (minutes) into the hour and minute fields. */
    private fun showEstimateTotal() {
        val total = subtasks.sumOf { it.est_time ?: 0 }
        if (total == 0) return
        (sheet.estHoursInput as EditText).setText((total / 60).toString())
        (sheet.estMinutesInput as EditText).setText((total % 60).toString())
    }
}
