package app.milestone.ui2

import android.widget.CompoundButton
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.firebase.FireStore
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

/*
 * The check and uncheck jobs of a plan row in a dated plan list (PlanListAdapter built with a
 * date, which its payload holds as yyyy-MM-dd). They do for that list what completeActionPlan and
 * unCompleteActionPlan do for ActionPlanAdapter2: the date goes into (or out of) the cplt_dates of
 * the plan and its subtasks, the subtasks are written without waiting, the plan's dates are
 * written and awaited, then the checkbox follows and the list is re-sorted (plans done on the date
 * first, then by start time). [completion], if given, is resumed at the end.
 */

class CompleteActionPlanJob(
    private val toggle: CompoundButton,
    private val user: FirebaseUser?,
    private val firestore: FirebaseFirestore,
    private val plan: ActionPlan,
    private val completion: Continuation<Unit>?,
    private val owner: PlanListAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val date = owner.payload as String
        if (!plan.cplt_dates.contains(date)) plan.cplt_dates.add(date)
        if (!plan.subTasks.isNullOrEmpty()) {
            for (subTask in plan.subTasks.orEmpty()) {
                if (!subTask.cplt_dates.contains(date)) subTask.cplt_dates.add(date)
            }
            MiscHelpers.subCollection(user?.uid, firestore.collection("User"), "action_plan_list")
                .document(plan.id)
                .update("subtasks", plan.subTasks)
        }
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()
        toggle.isChecked = true
        owner.submitList(sortedByCompletion(owner, date))
        completion?.resume(Unit)
    }
}

class UncompleteActionPlanJob(
    private val toggle: CompoundButton,
    private val user: FirebaseUser?,
    private val firestore: FirebaseFirestore,
    private val plan: ActionPlan,
    private val completion: Continuation<Unit>?,
    private val owner: PlanListAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val date = owner.payload as String
        if (!plan.subTasks.isNullOrEmpty()) {
            for (subTask in plan.subTasks.orEmpty()) {
                subTask.cplt_dates.remove(date)
            }
            MiscHelpers.subCollection(user?.uid, firestore.collection("User"), "action_plan_list")
                .document(plan.id)
                .update("subtasks", plan.subTasks)
        }
        plan.cplt_dates.remove(date)
        FireStore.updateActionPlan(plan.cplt_dates, plan).join()
        toggle.isChecked = false
        owner.submitList(sortedByCompletion(owner, date))
        completion?.resume(Unit)
    }
}

/** The list's plans, those done on [date] first, each group by start time; a new list instance. */
private fun sortedByCompletion(owner: PlanListAdapter, date: String): List<ActionPlan> =
    owner.currentList.map { it as ActionPlan }.sortedWith(
        compareByDescending<ActionPlan> { it.cplt_dates.contains(date) }.thenBy { it.strt_time }
    )
