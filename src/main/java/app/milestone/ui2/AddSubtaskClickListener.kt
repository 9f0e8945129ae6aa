package app.milestone.ui2

import android.view.View
import app.ui.binding.TodoBottomSheetBinding
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import kotlin.jvm.internal.Ref
import java.util.UUID

/**
 * Click on CalendarActivity's add text of the add-plan sheet (layout todo_bottom_sheet), which
 * appends an empty subtask. [subtasks], [editors] and [count] are the sheet's shared state (see
 * ads.SubtaskCallback).
 */
class AddSubtaskClickListener(
    private val owner: Any,
    private val sheet: TodoBottomSheetBinding,
    private val count: Ref.IntRef,
    private val editors: MutableMap<*, *>,
    private val subtasks: ArrayList<SubTask>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            else -> {
                subtasks.add(SubTask(title = "", est_time = 0, id = UUID.randomUUID().toString()))
                count.element = subtasks.size
                editors.clear()
                sheet.subtaskRecycler.visibility = View.VISIBLE
                sheet.emptyText.visibility = View.GONE
                (owner as CalendarActivity).subtaskAdapter.submitList(subtasks.toList())
                sheet.subtaskRecycler.scrollToPosition(subtasks.size - 1)
            }
        }
    }
}
