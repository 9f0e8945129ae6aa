/*
 * Runs one of several follow-up steps after an action plan's completion changes, picked by mode.
 * Modes 0 to 4 refresh the subtask list adapter held in planRef, and modes 1 to 4 also report a
 * "check" or "remove" event to the outer adapter's listener. The default mode clears the selected
 * date from the plan and its subtasks, writes that to Firestore, and on success dispatches a new
 * instance in mode 3 or 4. The list refresh and the "remove" report for that change therefore come
 * only after the write succeeds.
 */
package app.milestone.ui2

import app.helpers.MiscHelpers
import app.signin.DispatchSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.SubTask
import kotlin.jvm.internal.Ref

/**
 * planRef is read on each invoke, so the subtask adapter it holds can be set or swapped after
 * construction; a null element skips the submit, but in modes 1 to 4 the listener is still called.
 */
class ActionPlanClickAction(
    val planRef: Ref.ObjectRef<*>,
    val plan: ActionPlan,
    val viewModel: ActionPlanAdapter2,
    val mode: Int
) : Function1<Any?, Unit> {

    /**
     * Builds the default-mode instance (mode 5), which takes the Firestore write path in the else
     * branch.
     */
    constructor(
        plan: ActionPlan,
        viewModel: ActionPlanAdapter2,
        planRef: Ref.ObjectRef<*>
    ) : this(planRef, plan, viewModel, 5)

    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                var planRef2: TodoSubtaskAdapter? = this.planRef.element as TodoSubtaskAdapter?
                if (planRef2 != null) {
                    // A sorted copy of the subtasks; a null subTasks list yields null, which
                    // ListAdapter treats as an empty list.
                    var subList: List<SubTask>? =
                        plan.subTasks?.sortedWith(SubTaskCompletionComparator(viewModel, 2))
                    planRef2.submitList(subList)
                }
            }

            1 -> {
                val b = planRef.element as TodoSubtaskAdapter?
                b?.submitList(plan.subTasks, NotifyAdapterRunnable(planRef,0))
                viewModel.listener.onActionPlanUpdated(
                    viewModel.selectedDate.toString(),
                    "check",
                    plan
                )

            }

            2 -> {
                val b = planRef.element as TodoSubtaskAdapter?
                b?.submitList(plan.subTasks, NotifyAdapterRunnable(planRef,1))
                viewModel.listener.onActionPlanUpdated(
                    viewModel.selectedDate.toString(),
                    "check",
                    plan
                )
            }

            3 -> {
                val b = planRef.element as TodoSubtaskAdapter?
                b?.submitList(plan.subTasks, NotifyAdapterRunnable(planRef,2))
                // The removal modes send null instead of the plan along with the "remove" event.
                viewModel.listener.onActionPlanUpdated(
                    viewModel.selectedDate.toString(),
                    "remove",
                    null
                )
            }

            4 -> {
                val b = planRef.element as TodoSubtaskAdapter?
                val listener = NotifyAdapterRunnable(planRef,3)
                b?.submitList(plan.subTasks, listener)
                viewModel.listener.onActionPlanUpdated(
                    viewModel.selectedDate.toString(),
                    "remove",
                    null
                )
            }

            else -> {

                var task = plan
                // task is the same object as plan, so this edit and the subtask edits below change
                // the caller's plan in place before the write is sent; the key is the selected
                // date's string form.
                task.cplt_dates.remove(viewModel.selectedDate.toString())
                viewModel.cache.put(task.id, false)
                val pRef = planRef
                // The first test only checks that subTasks is non-null, so this branch runs when
                // the list exists and has items; a null or empty list takes the else branch, where
                // only cplt_dates is written.
                if (task.subTasks?.isNotEmpty() != null && task.subTasks!!.isNotEmpty()) {
                    task.subTasks?.forEach {
                        it.cplt_dates.remove(viewModel.selectedDate.toString())
                    }

                    var ref: CollectionReference =
                        FirebaseFirestore.getInstance().collection("User")
                    val user = FirebaseAuth.getInstance().currentUser
                    // Writes both fields to this plan's document in action_plan_list for the
                    // current user, passing the uid through even when it is null; the mode 3
                    // follow-up runs only if the update succeeds.
                    MiscHelpers.subCollection(user?.uid, ref, "action_plan_list").document(task.id).update(
                        "subTasks", task.subTasks,
                        "cplt_dates", task.cplt_dates
                    ).addOnSuccessListener(
                        DispatchSuccessListener(ActionPlanClickAction(pRef, task, viewModel, 3), 29)
                    )

                } else {
                    var ref: CollectionReference =
                        FirebaseFirestore.getInstance().collection("User")
                    val user = FirebaseAuth.getInstance().currentUser
                    // The same write with only cplt_dates; on success the follow-up runs in mode
                    // 4.
                    MiscHelpers.subCollection(
                        user?.uid,
                        ref,
                        "action_plan_list"
                    ).document(task.id).update(
                        "cplt_dates", task.cplt_dates
                    ).addOnSuccessListener(
                        SuccessDispatcher(ActionPlanClickAction(pRef, task, viewModel, 4), 0)
                    )
                }

            }
        }
    }
}
