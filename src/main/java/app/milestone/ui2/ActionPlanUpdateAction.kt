/*
 * Refreshes a subtask list after a subtask is removed. It submits plan's subtasks, sorted by
 * completion, to the adapter in planRef, then redraws the outer row at the holder's current
 * position. Finally it passes the removed subtask, its position and updatedPlan to the check
 * listener.
 */
package app.milestone.ui2

import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.SubTask
import kotlin.jvm.internal.Ref

class ActionPlanUpdateAction(
    val planRef: Ref.ObjectRef<*>,
    val plan: ActionPlan,
    val viewModel: ActionPlanAdapter2,
    val holder: ItemHolder,
    val subTask: SubTask,
    val position: Int,
    val updatedPlan: ActionPlan
) : Function1<Any?, Unit> {


    override fun invoke(p1: Any?) {
        var planRef2: TodoSubtaskAdapter? = this.planRef.element as TodoSubtaskAdapter?
        if (planRef2 != null) {
            var subList: List<SubTask>? =
                plan.subTasks?.sortedWith(SubTaskCompletionComparator(viewModel, 3))
            planRef2.submitList(subList)
        }
        viewModel.notifyItemChanged(holder.absoluteAdapterPosition)

        viewModel.todoActionPlanSubtaskCheckListener.onSubTaskRemoved(subTask,this@ActionPlanUpdateAction.position, updatedPlan)
    }


}
