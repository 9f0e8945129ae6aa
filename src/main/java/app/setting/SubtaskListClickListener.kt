package app.setting

import android.view.View
import app.milestone.ui2.SubtaskAdapter
import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import java.util.UUID

/**
 * Click on a text of the add-plan sheet's subtask panel (layout todo_bottom_sheet); [kind] names
 * the screen and the view: 11 is HomeFragment's add text, which appends an empty subtask to
 * [subtasks] in the open list (ClickHandler 4 opens it past the membership gate), 12 is
 * CalendarActivity's panel text, which opens or closes the subtask list.
 */
class SubtaskListClickListener(
    private val kind: Int,
    private val owner: Any,
    private val subtasks: ArrayList<SubTask>,
    private val sheet: TodoBottomSheetBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            11 -> {
                // The add text works in the open panel, which only the membership gate opens.
                if (sheet.subtaskRecycler.visibility != View.VISIBLE) return
                subtasks.add(SubTask(title = "", est_time = 0, id = UUID.randomUUID().toString()))
                sheet.emptyText.visibility = View.GONE
                adapter().submitList(subtasks.toList())
                sheet.subtaskRecycler.scrollToPosition(subtasks.size - 1)
            }
            else -> {
                val open = sheet.subtaskRecycler.visibility != View.VISIBLE
                sheet.subtaskRecycler.visibility = if (open) View.VISIBLE else View.GONE
                sheet.emptyText.visibility = if (open && subtasks.isEmpty()) View.VISIBLE else View.GONE
                adapter().submitList(subtasks.toList())
            }
        }
    }

    private fun adapter(): SubtaskAdapter = when (kind) {
        11 -> (owner as HomeFragment).adapter
        else -> (owner as CalendarActivity).subtaskAdapter
    }
}
